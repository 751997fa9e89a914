/*
 * Binds a list of Goods to RecyclerView rows inflated from item_goods_horizontal. Each row shows
 * the goods image, an activity icon, the promotion price and the struck-through market price, plus
 * the goods name. The isKiliRec flag, set through setKiliRec, switches each bind between two
 * paths. One shows the rating block and reports recommendation exposure events; the other hides
 * ratings and reports a show event tagged with currentPageType. Bind reads the flag, the page type
 * and the click listener every time, so set them before rows are bound.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.track.KiliTracker;

public class GoodsHorizontalAdapter extends RecyclerView.Adapter {
	/**
	 * Held by reference, not copied; a null list gives zero rows in getItemCount.
	 */
	private List<Goods> goodsz;
	private Context ctx;
	/**
	 * Used only as the tracking tag when isKiliRec is false, and stays null if never set.
	 */
	private String currentPageType;
	/**
	 * A change only affects rows bound after it, because each bind reads the flag again.
	 */
	private boolean isKiliRec;
	/**
	 * When null, bind attaches no click handler to the row.
	 */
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

	public GoodsHorizontalAdapter(Context ctx, List<Goods> list) {
		this.ctx = ctx;
		this.goodsz = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_horizontal, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder vh = (ViewHolder) holder;
		// The position indexes goodsz directly, so the list must still match getItemCount when
		// binding.
		Goods goods = goodsz.get(position);
		// Prefers goods_image_url made absolute by getWholeUrl and falls back to goods_image as it
		// is; ic_goods_default is passed to the loader in both cases.
		if (!KiliUtils.isEmpty(goods.goods_image_url)) {
			ImageManager.load(ctx, KiliUtils.getWholeUrl(goods.goods_image_url), R.drawable.ic_goods_default, vh.mImg);
		} else {
			ImageManager.load(ctx, goods.goods_image, R.drawable.ic_goods_default, vh.mImg);
		}
		KiliUtils.showActivityIcon(vh.iv_item_goods_horizontal_activity_icon, goods.activityImage);

		// Shown as the currency sign followed by the formatted promotion price; the market price
		// below gets the same format inside addDeleteLine.
		vh.mPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
		vh.mOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));

		vh.mTvGoodsName.setText(goods.goods_name);
		//点击item跳转
		if (mOnItemClickListener != null) {
			vh.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured at bind time is what the listener receives.
					mOnItemClickListener.onItemClick(vh.itemView, position);
					//神策
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		// Rows fire exposure events on every bind, so a row scrolled back into view reports again.
		// In recommendation mode the slot is 1-based, so position 0 is reported as "1".
		if(isKiliRec){
			//Kili推荐商品的商品曝光
			//kili recommendation
			KiliTracker.getInstance().trackGoodsView("recommendation","goods_detail",
					"best_sellers_related_to_this_item",
					""+(position+1),
					"goods_detail");
			KiliTracker.getInstance().trackcommodityShowView(goods.goods_id,
					"goods_detail_best_sellers_related_to_this_item");

			vh.mLlScoreContainer.setVisibility(View.VISIBLE);
			vh.mMaterialRatingBar.setRating(goods.score_avg);
			// Wraps the count in parentheses, so a score_total_num of 12 shows as "(12)".
			vh.mTvScoreNumber.setText("("+goods.score_total_num+")");
		}else{
			// The container must be hidden here, since a recycled holder last bound in
			// recommendation mode would otherwise keep its ratings visible.
			vh.mLlScoreContainer.setVisibility(View.GONE);
			//商品曝光
			KiliTracker.getInstance().trackcommodityShowView(goods.goods_id,currentPageType);
		}
	}

	@Override
	public int getItemCount() {
		// A null list gives 0 rather than an exception.
		return goodsz == null ? 0 : goodsz.size();
	}

	//覆盖旧数据并刷新view
	public void setData(List<Goods> list) {
		this.goodsz = list;
		// Replaces the reference and redraws every row, without a per-item diff.
		notifyDataSetChanged();
	}

	/**
	 * Looks each child view up once when the row is inflated, so binds only set values.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mImg;
		TextView mPrice, mOldPrice, mTvGoodsName;
		ImageView iv_item_goods_horizontal_activity_icon;

		//最佳销售Goods 额外增加评分显示
		MaterialRatingBar mMaterialRatingBar;
		LinearLayout mLlScoreContainer;
		TextView mTvScoreNumber;
		public ViewHolder(View v) {
			super(v);
			mImg = v.findViewById(R.id.iv_item_goods_horizontal_img);
			mPrice = v.findViewById(R.id.tv_item_goods_horizontal_price);
			mOldPrice = v.findViewById(R.id.tv_item_goods_horizontal_price_old);
			iv_item_goods_horizontal_activity_icon = v.findViewById(R.id.iv_item_goods_horizontal_activity_icon);

			//最佳销售商品的评分
			mMaterialRatingBar = v.findViewById(R.id.rb_best_seller_score);
			mLlScoreContainer = v.findViewById(R.id.ll_best_seller_score_container);
			mTvScoreNumber = v.findViewById(R.id.tv_best_seller_score_numer);

			mTvGoodsName = v.findViewById(R.id.tv_item_goods_horizontal_name);
		}
	}
}
