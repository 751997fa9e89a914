/*
 * Lists top-level categories in a BaseAdapter and highlights one selected row. selectedPos starts
 * at 0, so the first row is highlighted until setSelectedPos is called. That call redraws the list
 * through notifyDataSetChanged. getView reuses convertView, finds child views through
 * MyViewHolder, styles the row as selected or unselected, then sets its name and image.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyViewHolder;

public class CategoryOneAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Category> mCategoryOnes;
    /**
     * Index of the highlighted row. It is not bounds-checked, so a value such as -1 matches no
     * position and no row is highlighted.
     */
    private int selectedPos;


    public CategoryOneAdapter(Context context, List<Category> categoryOnes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mCategoryOnes = categoryOnes;
    }

    public void setSelectedPos(int p){
        selectedPos = p;
        // Without this refresh, rows already on screen would keep their old styling until they are
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here. getItem and getView do not repeat this check.
        return mCategoryOnes == null ? 0 : mCategoryOnes.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryOnes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_one, parent, false);
        }

        LinearLayout llItemLayout = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item_category_one);
        ImageView ivImg = (ImageView) MyViewHolder.get(convertView, R.id.iv_item_category_one_img);
        TextView tvName = (TextView) MyViewHolder.get(convertView, R.id.tv_item_category_one_name);
        View viewLine = MyViewHolder.get(convertView, R.id.line_item_category_one);


        Category category = mCategoryOnes.get(position);
        // Each property set in one branch is reset in the other, because a recycled row may still
        // carry the other state's background, line, colour or typeface.
        if (position == selectedPos) {
            llItemLayout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.app_bg_color));
            viewLine.setVisibility(View.VISIBLE);
            tvName.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_title));
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            llItemLayout.setBackgroundColor(Color.WHITE);
            tvName.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_explain_666));
            viewLine.setVisibility(View.INVISIBLE);
            tvName.setTypeface(Typeface.DEFAULT);

        }
        tvName.setText(category.gc_name);
        ImageManager.load(context,category.big_pic,R.drawable.ic_category_def,ivImg);

        return convertView;
    }


}
