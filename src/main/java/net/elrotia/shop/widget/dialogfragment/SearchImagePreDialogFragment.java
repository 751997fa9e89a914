/*
 * Previews a captured image file in a dialog, loading it with Glide from disk with caching turned
 * off. The file can arrive before or after the view exists: initFileData stores it and loads it at
 * once only when the binding is there, otherwise initView loads it later. show adds the fragment
 * under a fixed tag and returns early when it is already added.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SearchImageCameraFileBean;
import net.elrotia.shop.databinding.DialogFragmentImageSearchPreBinding;
import net.elrotia.shop.widget.giide.GlideImageLoader;

public class SearchImagePreDialogFragment extends BaseDialogFragment<DialogFragmentImageSearchPreBinding> {
    public SearchImageCameraFileBean imageFile;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_image_search_pre;
    }

    @Override
    public void initData(Context initView) {
    }

    @Override
    public void initEvent(Context initView) {

    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
        loadImage();
    }

    public void initFileData(SearchImageCameraFileBean fileBean) {
        this.imageFile = fileBean;
        // Before initView there is no binding, so loading waits for initView, which reads the
        // stored field.
        if (mBinding == null) {
            return;
        }
        loadImage();
    }

    public final void loadImage() {
        // Nothing is loaded when no file or no original file has been set.
        if (imageFile == null || imageFile.originalFile == null) {
            return;
        }
        Logger.d("pre file ===>"+imageFile.originalFile.getAbsolutePath());
        mBinding.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Skipping both the memory cache and the disk cache makes Glide read the file fresh each
        // time, even for the same path.
        Glide.with(mBinding.ivImage.getContext())
                .load(imageFile.originalFile)
                .apply(GlideImageLoader.getRequestOptions())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBinding.ivImage);

    }

    /**
     * Only dismisses, with no other action here.
     */
    public void onSearch() {
        dismiss();

    }

    @Override
    public void show(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        // Any earlier instance of this fragment is removed in the same transaction before it is
        // added again, and commitAllowingStateLoss lets the commit go through even after the host
        // has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        try {
            ft.remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ft.add(this, "base_bottom_dialog");
        ft.commitAllowingStateLoss();
    }


}
