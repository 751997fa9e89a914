/*
 * Binds wish-list goods to rows of name, promotion price and picture. Each row's views are cached
 * in a ViewHolder kept in the row's tag. The list comes from setfList. The adapter only works with
 * FavGoodsListActivity: tapping a row's remove label calls that screen's showDelDialog with the
 * row's bean.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.FavGoodsListActivity;

/**
 * The wish-list goods rows; the remove control asks the screen to confirm and delete the entry.
 */
public class FavoritesListViewAdapter extends BaseAdapter {

    /**
     * Holds the views found once at inflation, so a recycled row skips findViewById. It is stored
     * with setTag and read back with getTag.
     */
    public class ViewHolder {
        ImageView imageGoodsPic;
        TextView textGoodsName, textGoodsPrice;
        TextView textRemove;
    }

    private final LayoutInflater inflater;
    private final FavGoodsListActivity mActivity;
    private ArrayList<FavoritesList> fList;

    public FavoritesListViewAdapter(FavGoodsListActivity activity) {
        this.mActivity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /** Only stores the reference; the caller calls notifyDataSetChanged. */
    public void setfList(ArrayList<FavoritesList> fList) {
        this.fList = fList;
    }

    @Override
    public int getCount() {
        return fList == null ? 0 : fList.size();
    }

    @Override
    public Object getItem(int position) {
        return fList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click lambda below captures this bean. A tap therefore acts on the entry bound most
        // recently, and each rebind of a recycled row replaces the listener.
        final FavoritesList bean = fList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favorites_goods, parent, false);
            holder = new ViewHolder();
            holder.imageGoodsPic = convertView.findViewById(R.id.imageGoodsPic);
            holder.textGoodsName = convertView.findViewById(R.id.textGoodsName);
            holder.textGoodsPrice = convertView.findViewById(R.id.textGoodsPrice);
            holder.textRemove = convertView.findViewById(R.id.tv_item_goods_favorites_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null name is passed to formatTitle as empty text.
        holder.textGoodsName.setText(KiliUtils.formatTitle(bean.goods_name == null ? "" : bean.goods_name));
        holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.goods_promotion_price));
        ImageManager.load(mActivity, bean.goods_image_url, R.drawable.ic_goods_default, holder.imageGoodsPic);
        // The remove label is made visible on every bind, whatever a recycled row showed before.
        holder.textRemove.setVisibility(View.VISIBLE);
        holder.textRemove.setOnClickListener(v -> mActivity.showDelDialog(bean));
        return convertView;
    }
}
