package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

/**
 * The goods of the wish list: picture, name and price of each.
 */
public class FavoritesListViewAdapter extends BaseAdapter {

    private final Context mContext;
    private List<FavoritesList> fList = new ArrayList<>();

    public FavoritesListViewAdapter(Context context) {
        this.mContext = context;
    }

    /** Only keeps the list; the caller calls notifyDataSetChanged. */
    public void setfList(List<FavoritesList> fList) {
        this.fList = fList == null ? new ArrayList<>() : fList;
    }

    @Override
    public int getCount() {
        return fList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_favorites_goods, parent, false);
        }
        FavoritesList item = fList.get(position);
        ((TextView) convertView.findViewById(R.id.textGoodsName)).setText(KiliUtils.formatTitle(item.getGoods_name() == null ? "" : item.getGoods_name()));
        ((TextView) convertView.findViewById(R.id.textGoodsPrice)).setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(item.goods_promotion_price));
        ImageManager.load(mContext, item.getGoods_image_url(), R.drawable.ic_goods_default, (ImageView) convertView.findViewById(R.id.imageGoodsPic));
        convertView.findViewById(R.id.tv_item_goods_favorites_remove).setVisibility(View.GONE);
        return convertView;
    }
}
