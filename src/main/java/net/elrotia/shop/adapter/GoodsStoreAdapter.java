/*
 * Fills the rows of a list or grid of store goods from a list supplied through setGoodsLists. Each
 * row inflates item_goods_store once and caches its child views in a ViewHolder kept as the row's
 * tag. Each getView call maps one GoodsList to image, shipping icon, prices and discount, stock
 * label, voucher, promotion-type and gift labels. The list may be null until set; getCount then
 * reports zero, so the host view asks for no rows.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class GoodsStoreAdapter extends BaseAdapter {
	private ArrayList<GoodsList> goodsLists;
	private LayoutInflater inflater;
	private Context context;
	private String keywords;
	private String stc_name;

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getStc_name() {
		return stc_name;
	}

	public void setStc_name(String stc_name) {
		this.stc_name = stc_name;
	}

	public GoodsStoreAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodsLists == null ? 0 : goodsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an id does not follow an item when the list
		// changes.
		return position;
	}

	public ArrayList<GoodsList> getGoodsLists() {
		return goodsLists;
	}

	/**
	 * Only swaps the reference; the host view redraws only after notifyDataSetChanged is called.
	 */
	public void setGoodsLists(ArrayList<GoodsList> goodsLists) {
		this.goodsLists = goodsLists;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GoodsList goodsList = goodsLists.get(position);
		final ViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goods_store, null);
			holder = new ViewHolder();
			holder.imageGoodsPic = (ImageView) convertView
					.findViewById(R.id.imageGoodsPic);
			holder.iv_goods_logistics_type = (ImageView) convertView.findViewById(R.id
					.iv_goods_logistics_type);
			holder.iv_shipping_type = (ImageView) convertView.findViewById(R.id
					.iv_shipping_type);
			holder.textGoodsName = (TextView) convertView
					.findViewById(R.id.textGoodsName);
			holder.textGoodsPrice = (TextView) convertView
					.findViewById(R.id.textGoodsPrice);
			holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
			holder.tv_has_voucher = (TextView) convertView
					.findViewById(R.id.tv_has_voucher);
			holder.textGoodsType = (TextView) convertView
					.findViewById(R.id.textGoodsType);
			holder.textZengPin = (TextView) convertView
					.findViewById(R.id.textZengPin);
			holder.tvOffPrice = (TextView) convertView.findViewById(R.id.tv_goods_list_off_price);
			holder.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image always comes from goods_image_url, with ic_goods_default as placeholder.
		ImageManager.load(context, goodsList.getGoods_image_url(),R.drawable.ic_goods_default,holder.imageGoodsPic);

		String shipType = goodsList.getGoods_logistics_type();
		// Only "0", "1" and "2" set an icon. Other values clear the icon.
		if ("0".equals(shipType)) {
			holder.iv_shipping_type.setImageResource(R.drawable.ic_express_ds);

		} else if ("1".equals(shipType)) {
			holder.iv_shipping_type.setImageResource(R.drawable.ic_express_fbk);
		} else if ("2".equals(shipType)) {
			holder.iv_shipping_type.setImageResource(R.drawable.ic_express_gs);
		} else {
			holder.iv_shipping_type.setImageDrawable(null);
		}

		// The discount compares market price with the promotion price, which is also the price
		// shown. An empty result hides both the discount and the struck-out old price.
		String strOffPrice = KiliUtils.calcDiscount(goodsList.getGoods_marketprice(), goodsList.getGoods_promotion_price());
		if (!KiliUtils.isEmpty(strOffPrice)) {
			holder.tvOffPrice.setVisibility(View.VISIBLE);
			holder.tv_old_price.setVisibility(View.VISIBLE);
			holder.tvOffPrice.setText(strOffPrice);
		} else {
			holder.tv_old_price.setVisibility(View.GONE);
			holder.tvOffPrice.setVisibility(View.GONE);
		}

		// The storage label appears only when goods_storage is exactly the string "0".
		if ("0".equals(goodsList.getGoods_storage())) {
			holder.tv_goods_storage.setVisibility(View.VISIBLE);
		} else {
			holder.tv_goods_storage.setVisibility(View.GONE);
		}

		holder.textGoodsName
				.setText(KiliUtils.formatTitle(goodsList.getGoods_name()));
		holder.textGoodsPrice.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(goodsList.getGoods_promotion_price()));
		holder.tv_old_price.setText(KiliUtils.addDeleteLine(KiliUtils
				.getCurrencySign() + KiliUtils.formatPrice(goodsList.getGoods_marketprice())));
		// Only 0 and 1 change the voucher label; any other value leaves the visibility the row
		// already had.
		if (goodsList.getHave_voucher() == 0) {
			holder.tv_has_voucher.setVisibility(View.GONE);
		} else if (goodsList.getHave_voucher() == 1) {
			holder.tv_has_voucher.setVisibility(View.VISIBLE);
		}
		// Boolean.valueOf is true only for the text "true" in any letter case, so "1" in the group
		// or xianshi flag counts as false. The first matching kind wins, checked in the order
		// group, xianshi, appoint, fcode, virtual; when none matches, the label is hidden.
		if (Boolean.valueOf(goodsList.getGroup_flag())) {
			holder.textGoodsType.setText(context.getString(R.string.text_groupbuy));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		} else if (Boolean.valueOf(goodsList.getXianshi_flag())) {
			holder.textGoodsType.setText(context.getString(R.string.text_xianshi));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		} else if ("1".equals( goodsList.getIs_appoint() ) ) {
			holder.textGoodsType.setText(context.getString(R.string.text_appoint));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		} else if ("1".equals( goodsList.getIs_fcode() ) ) {
			holder.textGoodsType.setText(context.getString(R.string.text_fcode));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		} else if ("1".equals( goodsList.getIs_virtual() ) ) {
			holder.textGoodsType.setText(context.getString(R.string.text_virtual));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		} else {
			holder.textGoodsType.setVisibility(View.GONE);
		}

		if ("1".equals(goodsList.getHave_gift())) {
			holder.textZengPin.setVisibility(View.VISIBLE);
		} else {
			holder.textZengPin.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the looked-up child views of one inflated row; it is stored as the row's tag and
	 * reused when the row is recycled.
	 */
	class ViewHolder {
		ImageView imageGoodsPic;
		TextView tv_goods_storage;
		TextView tvOffPrice;
		TextView tv_old_price;
		TextView textGoodsName;
		TextView textGoodsPrice;
		TextView textGoodsType;
		TextView textZengPin;
		ImageView iv_goods_logistics_type;
		ImageView iv_shipping_type;
		TextView tv_has_voucher;
	}
}
