/*
 * Feeds Goods into an AdapterView through BaseAdapter. It reuses the convertView it is given and
 * looks up child views with MyViewHolder.get. Each row shows the image, the formatted title, the
 * promotion price, the struck-through market price and a discount label. Tapping a row starts
 * GoodsDetailsActivity with the goods id as an extra.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class GoodsKiliCommendAdapter extends BaseAdapter {
	/**
	 * A null list gives zero rows in getCount.
	 */
	private List<Goods> goodsz;
	private Context ctx;

	public GoodsKiliCommendAdapter(Context ctx, List<Goods> list) {
		this.ctx = ctx;
		this.goodsz = list;

	}

	@Override
	public int getCount() {
		return goodsz == null ? 0 : goodsz.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position boxed as an object, not the Goods; callers must read goodsz for the
		// data.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		// The id equals the position, so ids shift when the list changes.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Inflates only when no recycled view is supplied; otherwise the old view is rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_goods_kili_commend, parent, false);
		}
		final Goods goods = goodsz.get(position);

		ImageView ivPic;
		TextView tvName, tvPriceOld, tvPrice, tvDiscount;
		ivPic = MyViewHolder.get(convertView, R.id.iv_item_kili_commend_pic);
		tvName = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_name);
		tvPriceOld = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_price_old);
		tvPrice = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_price);
		tvDiscount = MyViewHolder.get(convertView, R.id.tv_item_kili_commend_discount);


		// The URL goes to ImageManager as it is, without passing through getWholeUrl.
		ImageManager.load(ctx, goods.goods_image_url, R.drawable.ic_goods_default, ivPic);
		tvName.setText(KiliUtils.formatTitle(goods.goods_name));
		tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
		tvPriceOld.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts the detail screen from the parent's context and puts the id under the
				// "goods_id" extra.
				Intent intent = new Intent(parent.getContext(), GoodsDetailsActivity.class);
				intent.putExtra("goods_id", goods.goods_id);
				parent.getContext().startActivity(intent);

				//神策
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		// A discount of 0 hides both the discount label and the old price. Both branches set
		// visibility, so recycled rows are reset. For example, a discount of 20 shows as "20"
		// followed by the text_price_off string.
		int discount = KiliUtils.calcDiscount2(goods.goods_marketprice, goods.goods_promotion_price);
		if (discount == 0) {
			tvDiscount.setVisibility(View.GONE);
			tvPriceOld.setVisibility(View.GONE);
		} else {
			tvDiscount.setVisibility(View.VISIBLE);
			tvPriceOld.setVisibility(View.VISIBLE);
			tvDiscount.setText(discount + ctx.getResources().getString(R.string.text_price_off));
		}
		return convertView;
	}




}
