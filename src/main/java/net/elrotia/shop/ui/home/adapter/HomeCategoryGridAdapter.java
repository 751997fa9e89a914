/*
 * Binds each home category to a grid cell by loading its gc_icon into the image, with
 * ic_goods_default as placeholder, and showing gc_name as the label.
 */
package net.elrotia.shop.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.ui.home.bean.CategoryHomeBean;

public class HomeCategoryGridAdapter extends BaseQuickAdapter<CategoryHomeBean, BaseViewHolder> {

    /**
     * layoutResId must contain iv_home_category and tv_home_category, the two views that convert
     * fills.
     */
    public HomeCategoryGridAdapter(int layoutResId, @Nullable List<CategoryHomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryHomeBean item) {
        ImageManager.load(mContext, item.gc_icon, R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_home_category));
        helper.setText(R.id.tv_home_category, item.gc_name);
    }
}
