/*
 * Binds categories to grid cells, each showing an icon and a formatted name. Recycled cells are
 * reused when the grid offers one; otherwise item_home_category_grid is inflated. A null list
 * counts as empty. Views are fetched through MyViewHolder.get by id on each bind.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CategoryHome;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

/**
 * The hot categories of the older home page, an icon over its name in each grid cell; the page
 * opens a category on a cell tap.
 */
public class CategoryHomeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CategoryHome> categories;

    public CategoryHomeAdapter(Context context, List<CategoryHome> categories) {
        this.mContext = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list shows no cells, so getItem and getView are never reached.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_category_grid, parent, false);
        }
        CategoryHome category = categories.get(position);
        ImageView ivIcon = MyViewHolder.get(convertView, R.id.iv_home_category);
        TextView tvName = MyViewHolder.get(convertView, R.id.tv_home_category);
        // Null entries in the list are skipped. For such a position, no image load is started and
        // no text is set.
        if (category != null) {
            ImageManager.load(mContext, category.gc_icon, R.drawable.ic_goods_default, ivIcon);
            tvName.setText(KiliUtils.formatTitle(category.gc_name));
        }
        return convertView;
    }
}
