/*
 * Fills a details grid with one image cell per picture URL. A null list counts as empty. getView
 * reuses a recycled cell or inflates item_imageview, then loads the URL into the cell's image,
 * with the default goods picture as the placeholder.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;

/**
 * The pictures sent with an after-sale request, one cell each in the details grid.
 */
public class AfterSaleDetailsPicAdapter extends BaseAdapter {
    private final List<String> pics;
    private final Context context;

    public AfterSaleDetailsPicAdapter(List<String> pics, Context context) {
        this.pics = pics;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the grid never asks getItem or getView for a
        // position.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public String getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageview, parent, false);
        }
        // The image view is looked up on every bind, because no holder is kept in the cell's tag.
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        ImageManager.load(context, pics.get(position), R.drawable.ic_goods_default, ivImg);
        return convertView;
    }
}
