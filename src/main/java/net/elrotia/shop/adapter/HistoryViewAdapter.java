/*
 * Backs a list of browsing-history goods records, reusing the favorites item layout with its
 * remove control hidden. setGoodsViewRecords only stores the reference and does not notify, so the
 * caller must trigger the refresh. Until a list is set, the count is 0. getView keeps each row's
 * views in a ViewHolder stored as the row's tag, so recycled rows skip the view lookups.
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
import net.elrotia.shop.bean.GoodsViewRecord;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.mine.HistoryViewActivity;

public class HistoryViewAdapter extends BaseAdapter {
	
	/**
	 * Holds one row's views and is attached to the row with setTag.
	 */
	public class ViewHolder { 
		ImageView imageGoodsPic;
        TextView textGoodsName,textGoodsPrice;
    	TextView textRemove;
    } 
	private LayoutInflater inflater;
	private HistoryViewActivity mActivity;
	private ArrayList<GoodsViewRecord> goodsViewRecords;
	
	public HistoryViewAdapter(HistoryViewActivity fragment) { 
		super();
		this.mActivity = fragment;
		this.inflater = LayoutInflater.from(mActivity);
	} 
	
	@Override
	public int getCount() {
		// A null list reads as empty. getItem and getView index the list directly.
		return  goodsViewRecords == null ? 0:goodsViewRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsViewRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ArrayList<GoodsViewRecord> getGoodsViewRecords() {
		return goodsViewRecords;
	}

	public void setGoodsViewRecords(ArrayList<GoodsViewRecord> goodsViewRecords) {
		this.goodsViewRecords = goodsViewRecords;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewRecord goodsViewRecord = goodsViewRecords.get(position);
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so only a fresh row is inflated
		// and looked up.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_favorites_goods, null);
			holder = new ViewHolder();
			holder.imageGoodsPic = convertView.findViewById(R.id.imageGoodsPic);
			holder.textGoodsName = convertView.findViewById(R.id.textGoodsName);
			holder.textGoodsPrice = convertView.findViewById(R.id.textGoodsPrice);
			holder.textRemove = convertView.findViewById(R.id.tv_item_goods_favorites_remove);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null name becomes an empty string before formatTitle.
		String goodsName = goodsViewRecord.goods_name == null ? "" : goodsViewRecord.goods_name;
		holder.textGoodsName.setText(KiliUtils.formatTitle(goodsName));
		holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsViewRecord.goods_promotion_price));
		ImageManager.load(mActivity, goodsViewRecord.goods_image_url, R.drawable.ic_goods_default, holder.imageGoodsPic);
		// The shared favorites layout has a remove control, which history rows hide.
		holder.textRemove.setVisibility(View.GONE);
		
		return convertView;
	}
}
