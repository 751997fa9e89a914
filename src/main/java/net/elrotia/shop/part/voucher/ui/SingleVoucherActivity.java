/*
 * Shows one voucher: it reads a gensId from the intent, asks the view model for voucher data, and
 * binds the first returned entry to the layout through data binding. The view model reports back
 * through the contract callbacks. These either switch the page-state manager between loading,
 * empty, error and content, or react to a claim attempt. Claiming needs a logged-in user. A
 * successful claim, or either of two known error codes, shows a notice dialog, and closing that
 * dialog closes the activity.
 */
package net.elrotia.shop.part.voucher.ui;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrotia.data.jump.PageJumpUtils;
import com.elrotia.data.manager.UserManager;
import com.elrotia.data.utils.DisplayUtils;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BasePageManageActivity;
import net.elrotia.shop.databinding.ActivitySingleVoucherBinding;
import net.elrotia.shop.event.EarnedVoucherSuccessEvent;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;
import net.elrotia.shop.part.voucher.contract.SingleVoucherContract;
import net.elrotia.shop.part.voucher.viewmodel.SingleVoucherViewModel;
import net.elrotia.shop.utils.FragmentController;
import net.elrotia.shop.utils.ToastUtils;
import net.elrotia.shop.utils.ToolbarUtils;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment;
import net.elrotia.shop.widget.mvvm.factory.CreateViewModel;

import org.greenrobot.eventbus.EventBus;

@CreateViewModel(SingleVoucherViewModel.class)
@Route(path = "/voucher/singleVoucher")
public class SingleVoucherActivity extends BasePageManageActivity<SingleVoucherViewModel, ActivitySingleVoucherBinding> implements SingleVoucherContract.View {
    public String gensId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_voucher;
    }


    @Override
    public void initData() {
        super.initData();
        ToolbarUtils.initToolBar(mBinding.toolsBar, this);
        // Reads gensId from the intent again, overwriting any injected value. If the extra is
        // absent, this gives null, and that null is what requestNetData then sends to
        // getVoucherData.
        gensId = getIntent().getStringExtra("gensId");
        requestNetData();
        // Pads the toolbar's top by the status bar height so its contents sit below the status
        // bar.
        mBinding.toolsBar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public View getPageManagerView() {
        return mBinding.llContent;
    }

    @Override
    public void onEarned(int position, VoucherCenterBean centerBean) {
        // The claim reaches the view model only when needToLogin returns false for these
        // arguments.
        if (!UserManager.INSTANCE.needToLogin(true, false))
            mViewModel.onEarned(position, centerBean);
    }

    @Override
    public void onVoucher(int position, VoucherCenterBean centerBean) {
        // Only vouchers with owner type 2 and a positive store id open a store page; a tap on any
        // other voucher does nothing.
        if (centerBean.getOwnerType() == 2 && centerBean.getStoreId() > 0) {
            PageJumpUtils.INSTANCE.toStore(centerBean.getStoreId(), null);
        }
    }

    @Override
    public void requestNetData() {
        mViewModel.getVoucherData(gensId);
    }

    @Override
    public void showLoading(String msg) {
        mPageManage.showLoading(msg);
    }


    @Override
    public void showEmpty(String msg) {
        mPageManage.showEmpty(msg);
    }

    @Override
    public void showError(String msg, int code) {
        // The error code is ignored here; the page manager only receives the message.
        mPageManage.showError(msg);
    }

    @Override
    public void showContent(VoucherCenterDataBean voucherCenterDataBean) {
        mPageManage.showContent();
        // Assumes getGens() holds at least one entry. Only index 0 is shown, and its item position
        // is set to 0 to match.
        mBinding.setItemData(voucherCenterDataBean.getGens().get(0));
        mBinding.setView(this);
        mBinding.setItemPosition(0);
    }

    @Override
    public void earnedVoucherSuccess(VoucherMineBean itemData, int itemPosition, VoucherCenterBean voucherMineBean) {
        // Posts the claimed voucher to EventBus subscribers before the notice appears.
        EventBus.getDefault().post(new EarnedVoucherSuccessEvent(itemData));
        showNoticeDialog(UIUtils.getString(R.string.Collected));
    }

    @Override
    public void earnedVoucherError(String msg, int errorCode) {
        // Code 4521 and code 4515 each get a notice dialog (All_Out or already_collected_voucher)
        // that closes the page when dismissed. Any other code only shows the message as a toast,
        // and the page stays open.
        if (errorCode == 4521) {
            showNoticeDialog(UIUtils.getString(R.string.All_Out));
        } else if (errorCode == 4515) {
            showNoticeDialog(UIUtils.getString(R.string.already_collected_voucher));
        } else
            ToastUtils.showShort(msg);
    }

    /**
     * Holds the most recently shown notice; each call to showNoticeDialog replaces it.
     */
    public NoticeDialogFragment noticeDialog;

    public final void showNoticeDialog(String str) {
        noticeDialog = FragmentController.showNoticeDialogFragment(str, false, false);
        // Any dismissal of the notice finishes the activity, so the success path and both handled
        // error codes all end the page.
        noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        noticeDialog.show(getSupportFragmentManager());
    }

}
