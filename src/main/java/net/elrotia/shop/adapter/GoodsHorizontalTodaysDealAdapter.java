/*
 * Binds HomeTrendingDeal groups to RecyclerView rows inflated from
 * item_todaysdealgoods_horizontal. Each row shows up to two Goods from its group's list and the
 * group's gc_name. The first goods gets an image, a "sold" count and a struck-through market
 * price. The second goods gets an image and a sold count, or a placeholder image and empty text
 * when the list has only one entry. A group with a null or empty list still counts as a row but is
 * hidden. A click on a visible row goes to the optional listener with the row position.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.home.HomeTrendingDeal;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.track.KiliTracker;

public class GoodsHorizontalTodaysDealAdapter extends RecyclerView.Adapter {
	/**
	 * Each element is one row; a null list gives zero rows.
	 */
	private List<HomeTrendingDeal> goodsz;
	private Context ctx;
	/**
	 * The tag sent with the show event for the second goods of each row.
	 */
	private String currentPageType;
	private boolean isKiliRec;
	private OnItemClickListener mOnItemClickListener;

	public String getCurrentPageType() {
		return currentPageType;
	}

	public void setCurrentPageType(String currentPageType) {
		this.currentPageType = currentPageType;
	}

	public void setKiliRec(boolean kiliRec) {
		isKiliRec = kiliRec;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View itemView, int position);
	}

	public GoodsHorizontalTodaysDealAdapter(Context ctx, List<HomeTrendingDeal> list) {
		this.ctx = ctx;
		this.goodsz = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todaysdealgoods_horizontal, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder vh = (ViewHolder) holder;

		// Rows whose list is null or empty stay in getItemCount but are set to GONE. VISIBLE is
		// set again here because a recycled holder may have been hidden earlier.
		if(goodsz.get(position).list!= null && goodsz.get(position).list.size()>0) {
			holder.itemView.setVisibility(View.VISIBLE);
			Goods goods = goodsz.get(position).list.get(0);
			// With a one-item list the second slot is reset to the default drawable and empty
			// text, so a recycled holder does not keep the previous group's second goods.
			if(goodsz.get(position).list.size() > 1) {
				Goods goods2 = goodsz.get(position).list.get(1);
				if (!KiliUtils.isEmpty(goods2.goods_image_url)) {
					ImageManager.load(ctx, KiliUtils.getWholeUrl(goods2.goods_image_url), R.drawable.ic_goods_default, vh.mImg_2);
				} else {
					ImageManager.load(ctx, goods2.goods_image, R.drawable.ic_goods_default, vh.mImg_2);
				}
				// Only the second goods reports a show event here; the first goods sends none.
				KiliTracker.getInstance().trackcommodityShowView(goods2.goods_id, currentPageType);
				// Shows the sold count, not a price: for example, sold 35 shows as "35 sold".
				vh.mPrice_2.setText(goods2.sold+" sold");
			} else {
				vh.mImg_2.setImageResource(R.drawable.ic_goods_default);
				vh.mPrice_2.setText("");
			}

			if (!KiliUtils.isEmpty(goods.goods_image_url)) {
				ImageManager.load(ctx, KiliUtils.getWholeUrl(goods.goods_image_url), R.drawable.ic_goods_default, vh.mImg);
			} else {
				ImageManager.load(ctx, goods.goods_image, R.drawable.ic_goods_default, vh.mImg);
			}

			// mPrice also carries the sold count; the market price goes to mOldPrice in
			// struck-through form.
			vh.mPrice.setText(goods.sold+" sold");
			vh.mOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));
			//点击item跳转
			if (mOnItemClickListener != null) {
				// The whole row is a single click target, so the listener gets the row position
				// but not which of the two goods was tapped.
				vh.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClickListener.onItemClick(vh.itemView, position);
						//神策
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}

			// The category name comes from the group, not from either goods.
			vh.mGcName.setText(goodsz.get(position).gc_name);

		} else {
			holder.itemView.setVisibility(View.GONE);
		}

	}


	@Override
	public int getItemCount() {
		// A null list gives 0 rather than an exception.
		return goodsz == null ? 0 : goodsz.size();
	}

	//覆盖旧数据并刷新view
	public void setData(List<HomeTrendingDeal> list) {
		this.goodsz = list;
		// Replaces the list reference and redraws all rows.
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Fields ending in _2 belong to the second goods slot of the row.
		 */
		ImageView mImg, mImg_2;
		TextView mPrice, mPrice_2, mOldPrice, mOldPrice_2;

		ImageView iv_item_goods_horizontal_activity_icon;
		ImageView iv_item_goods_horizontal_activity_icon_2;

		TextView mGcName;
		public ViewHolder(View v) {
			super(v);
			mImg = v.findViewById(R.id.iv_item_goods_horizontal_img);
			mPrice = v.findViewById(R.id.tv_item_goods_horizontal_price);
			mOldPrice = v.findViewById(R.id.tv_item_goods_horizontal_price_old);
			iv_item_goods_horizontal_activity_icon = v.findViewById(R.id.iv_item_goods_horizontal_activity_icon);

			mImg_2 = v.findViewById(R.id.iv_item_goods_horizontal_img_2);
			mPrice_2 = v.findViewById(R.id.tv_item_goods_horizontal_price_2);
			mOldPrice_2 = v.findViewById(R.id.tv_item_goods_horizontal_price_old_2);
			iv_item_goods_horizontal_activity_icon_2 = v.findViewById(R.id.iv_item_goods_horizontal_activity_icon_2);
			//tv_gcname
			mGcName = v.findViewById(R.id.tv_gcname);
		}
	}
}
