/*
 * Binds a list of goods, one per RecyclerView item, showing the picture, name, current price and
 * struck-through market price. Click handling is left to the caller through the OnItemClickLitener
 * callback, which receives the item view and its position. setData swaps in a whole new list and
 * redraws.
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
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class GoodsTopGoodsNewAdapter extends RecyclerView.Adapter {
	private Context ctx;
	private List<Goods> datas;
	
	/**
	 * Only rows bound after this call get a click listener, because onBindViewHolder checks the
	 * callback at bind time. Set it before the list is shown.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {this.mOnItemClickLitener = mOnItemClickLitener;}
	
	private OnItemClickLitener mOnItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	public GoodsTopGoodsNewAdapter(Context ctx, List<Goods> datas) {
		this.ctx = ctx;
		this.datas = datas;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated against parent without attaching, so the RecyclerView's layout params apply and
		// the RecyclerView adds the view itself.
		View view = LayoutInflater.from(ctx).inflate(R.layout.item_top_goods_new, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
		holder.tv_top_goods_new_price_old = (TextView) view.findViewById(R.id.tv_top_goods_new_price_old);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final Goods goods = datas.get(position);
		// goods_image is passed through getWholeUrl before loading, with ic_goods_default as the
		// placeholder.
		ImageManager.load(ctx, KiliUtils.getWholeUrl(goods.goods_image), R.drawable.ic_goods_default, viewHolder.iv_img);
		viewHolder.tv_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
		viewHolder.tv_name.setText(goods.goods_name);
		viewHolder.tv_top_goods_new_price_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));

		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// position is the value captured at bind time, so if items move without a
					// rebind, the callback gets the old index.
					mOnItemClickLitener.onItemClick(holder.itemView, position);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		if (datas == null) return 0;
		return datas.size();
	}

	public void setData(List<Goods> datas) {
		// Stores the given list reference itself; notifyDataSetChanged then makes the RecyclerView
		// rebind every visible item.
		this.datas = datas;
		this.notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView iv_img;
		TextView tv_name, tv_price, tv_top_goods_new_price_old;

		public ViewHolder(View view) {
			super(view);
		}
	}

}
