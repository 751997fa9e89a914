/*
 * Shows a full-height update dialog whose layout is data-bound to this fragment. The download
 * action is handed off: downloadApk calls the listener given to setOnClickListener and does
 * nothing when none is set. setUpdateApkData only stores the update info and the download
 * listener.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.UpdateApkInfo;
import net.elrotia.shop.databinding.DialogUpdateApkBinding;
import net.elrotia.shop.interfaces.DownLoadListener;

public class UpdateApkDialogFragment extends BaseDialogFragment<DialogUpdateApkBinding> {
    public UpdateApkInfo apkInfo;
    public DownLoadListener downloadListener;
    public View.OnClickListener clickListener;

    public void downloadApk() {
        if (this.clickListener != null) {
            // The listener receives a null View, so it must not rely on its argument.
            this.clickListener.onClick(null);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update_apk;
    }

    @Override
    public void initData(Context initView) {

    }

    @Override
    public void initEvent(Context initView) {

    }

    @Override
    public boolean isHeightMatchParent() {
        return true;
    }


    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setUpdateApkData(UpdateApkInfo apkInfo, DownLoadListener downloadListener) {
        this.apkInfo = apkInfo;
        this.downloadListener = downloadListener;
    }
}
