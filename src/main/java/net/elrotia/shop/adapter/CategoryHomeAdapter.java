package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CategoryHome;
import net.elrotia.shop.common.ImageManager;

/**
 * The hot categories of the older home page, in a grid: each category's icon with its name under
 * it. The page handles the taps.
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
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (4 * density);
            cell.setPadding(pad, pad, pad, pad);
            int size = (int) (48 * density);
            ImageView icon = new ImageView(mContext);
            icon.setId(R.id.iv_img);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(mContext);
            name.setId(R.id.tv_name);
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            name.setMaxLines(1);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = cell;
        }
        CategoryHome category = categories.get(position);
        if (category != null) {
            ImageManager.load(mContext, category.gc_icon, R.drawable.ic_goods_default, (ImageView) convertView.findViewById(R.id.iv_img));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(category.gc_name);
        }
        return convertView;
    }
}
