/*
 * Feeds a banner in which each element of the outer list becomes one page, shown as a four-column
 * grid of brands. onCreateHolder builds an empty grid per page, and onBindView gives it a fresh
 * BrandHomeAdapter holding that page's brands.
 */
package net.elrotia.shop.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.elrotia.shop.adapter.BrandHomeAdapter;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.view.MyGridView;

public class BannerHomeBrandAdapter extends BannerAdapter<List<Brand>, BaseViewHolder> {
    public BannerHomeBrandAdapter(List<List<Brand>> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is a MyGridView built in code, with no layout inflated, and the
        // transparent selector removes the grid's press highlight.
        MyGridView gridView = new MyGridView(parent.getContext());
        gridView.setNumColumns(4);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return new BaseViewHolder(gridView);
    }

    @Override
    public void onBindView(BaseViewHolder holder, List<Brand> data, int position, int size) {
        // The cast requires the banner to live in an Activity context. getRealPosition turns the
        // banner's looping position into the index of the page's data.
        BrandHomeAdapter adapter = new BrandHomeAdapter((Activity) holder.itemView.getContext(), data);
        adapter.setCurrentPosition(getRealPosition(position));
        ((MyGridView) holder.itemView).setAdapter(adapter);
    }
}
