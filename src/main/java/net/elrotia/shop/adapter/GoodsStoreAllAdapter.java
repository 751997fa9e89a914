/*
 * Fills a list with rows of two goods cards each: the goods at index 2n goes in the left cell of
 * row n, and the goods at 2n+1 goes in the right cell. getView inflates one row layout for each
 * new view and caches its child views in a ViewHolder2 kept as the view's tag. It also sizes both
 * pictures from the screen width. On every bind, showDoubleGoodsInfo writes the names, prices,
 * discount badges and click handlers for both cells, and tapping a cell opens GoodsDetailsActivity
 * with that goods' id.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class GoodsStoreAllAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Goods> goodss;
	private int mPicHeight = 0;
	private boolean isGrid = true;
	private boolean isShowEndTip = true;
	
	public GoodsStoreAllAdapter(Context context, List<Goods> goodss) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.goodss = goodss;
		// The picture height is half of the screen width minus a 5dp gap, and integer division
		// rounds it down. For example, if dip2px returns 15 on a 1080-pixel-wide screen, the
		// height is (1080-15)/2 = 532.
		mPicHeight = (SystemHelper.getScreenWidth(context)-KiliUtils.dip2px(context, 5))/2;
	}
	
	public void setShowEndTip(boolean isShowEndTip) {
		this.isShowEndTip = isShowEndTip;
	}
	
	/** Each row shows two goods. */
	public int getCount() {
		// The count rounds up so an odd leftover goods still gets its own row: 5 goods give 5/2+1
		// = 3 rows, 4 goods give 2, and a null or empty list gives none.
		if(goodss == null || goodss.size() == 0){
			return 0;
		}else if(goodss.size()%2 == 1){
			return  goodss.size()/2+1;
		}else{
			return  goodss.size()/2;
		}
	}
	
	public Object getItem(int position) {
		// Returns only the left goods of the row, at index position*2.
		return goodss.get(position*2);
	}
	
	public long getItemId(int position) {
		// The id is the row index, not a goods id.
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder2 = null;
		final Goods goods1;
		Goods goods2 = null;
		goods1 = goodss.get(position*2);
		// On the last row of an odd-length list, index position*2+1 is past the end, so get throws
		// and the trace is printed. goods2 then stays null, which showDoubleGoodsInfo treats as an
		// empty right cell.
		try{
			goods2 = goodss.get(position*2+1);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		if (convertView == null) {
			// Child lookups and the picture height are done only here, once per new row view.
			// Recycled views reuse the holder stored in their tag and keep the height already set.
			convertView = inflater.inflate(R.layout.item_goods_home_grid, null);
			holder2 = new ViewHolder2();
			holder2.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
			holder2.iv_item_goods_home_rec_activity_icon = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon);
			holder2.iv_item_goods_home_rec_activity_icon_2 = (ImageView) convertView.findViewById(R.id.iv_item_goods_home_rec_activity_icon_2);
			holder2.iv_goods_item_grid_like = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like);
			
			holder2.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
			holder2.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
			
			holder2.view_pressed_1 = convertView.findViewById(R.id.view_pressed_1);
			holder2.view_pressed_2 = convertView.findViewById(R.id.view_pressed_2);
			
			holder2.tv_home_rec_goods_discount = (TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount);
			holder2.tv_home_rec_goods_discount1 = (TextView) convertView.findViewById(R.id.tv_home_rec_goods_discount1);
			holder2.iv_goods_item_grid_like1 = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like1);
			holder2.imageGoodsPic1 = (ImageView) convertView.findViewById(R.id.imageGoodsPic1);
			holder2.textGoodsName1 = (TextView) convertView.findViewById(R.id.textGoodsName1);
			holder2.textGoodsPrice1 = (TextView) convertView.findViewById(R.id.textGoodsPrice1);
			
			holder2.ll_goods_item_grid_1 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_1);
			holder2.ll_goods_item_grid_2 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_2);
			holder2.textGoodsPrice_old = (TextView) convertView.findViewById(R.id.textGoodsPrice_old);
			holder2.textGoodsPrice1_old = (TextView) convertView.findViewById(R.id.textGoodsPrice_old1);
			
			ViewGroup.LayoutParams para1;
			ViewGroup.LayoutParams para2;
			para1 = holder2.imageGoodsPic.getLayoutParams();
			para2 = holder2.imageGoodsPic1.getLayoutParams();
			
			// Both pictures get the same fixed height computed in the constructor, so the two
			// cells in a row line up.
			para1.height = mPicHeight;
			para2.height = mPicHeight;
			
			holder2.imageGoodsPic.setLayoutParams(para1);
			holder2.imageGoodsPic1.setLayoutParams(para2);
			
			convertView.setTag(holder2);
		} else {
			holder2 = (ViewHolder2) convertView.getTag();
		}
		
		
		showDoubleGoodsInfo(goods1, goods2, holder2);
		
		return convertView;
	}
	
	
	/**
	 * Holds one row's child views. As showDoubleGoodsInfo uses them, fields ending in 1 or _2
	 * belong to the right cell, except ll_goods_item_grid_1 and view_pressed_1; the unsuffixed
	 * fields belong to the left cell.
	 */
	class ViewHolder2{
		ImageView imageGoodsPic,imageGoodsPic1,iv_item_goods_home_rec_activity_icon,iv_item_goods_home_rec_activity_icon_2;
		ImageView iv_goods_item_grid_like1,iv_goods_item_grid_like;
		TextView textGoodsName1,textGoodsPrice1,textGoodsPrice1_old,tv_home_rec_goods_discount1;
		TextView textGoodsName,textGoodsPrice,tv_home_rec_goods_discount,textGoodsPrice_old;
		LinearLayout ll_goods_item_grid_1,ll_goods_item_grid_2;
		View view_pressed_1,view_pressed_2;
	}
	
	/**显示二个商品*/
	private void showDoubleGoodsInfo(final Goods goods1ttt,final Goods goods2ttt,ViewHolder2 holder2){
		
		
		// The left goods is always present, so its cell is filled unconditionally. Every text,
		// image and listener is rewritten on each bind because the holder may come from a recycled
		// row that showed other goods.
		ImageManager.load(context, goods1ttt.goods_image_url, R.drawable.ic_goods_default, holder2.imageGoodsPic);
		KiliUtils.showActivityIcon(holder2.iv_item_goods_home_rec_activity_icon, goods1ttt.activityImage);
		
		holder2.textGoodsName.setText(KiliUtils.formatTitle(goods1ttt.goods_name));
		holder2.textGoodsPrice.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(goods1ttt.goods_promotion_price));
		holder2.textGoodsPrice_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(goods1ttt.goods_marketprice)));
		// calcDiscount2 compares goods_price with the promotion price. The badge shows only for a
		// positive result, followed by the text_price_off string, and is otherwise hidden so a
		// recycled row does not keep an old badge.
		int off = KiliUtils.calcDiscount2(goods1ttt.goods_price, goods1ttt.goods_promotion_price);
		
		if(off > 0){
			holder2.tv_home_rec_goods_discount.setVisibility(View.VISIBLE);
			holder2.tv_home_rec_goods_discount.setText(off+""+context. getResources().getString(R.string.text_price_off));
		}else{
			holder2.tv_home_rec_goods_discount.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind so the captured goods1ttt matches the goods now
		// shown. The click also reports the tapped view to Sensors Data tracking.
		holder2.view_pressed_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,GoodsDetailsActivity.class);
				intent.putExtra("goods_id", goods1ttt.goods_id);
				intent.putExtra("trafficSourceType","store");
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
		
		if(goods2ttt != null){
			ImageManager.load(context, goods2ttt.goods_image_url, R.drawable.ic_goods_default, holder2.imageGoodsPic1);
			KiliUtils.showActivityIcon(holder2.iv_item_goods_home_rec_activity_icon_2, goods2ttt.activityImage);
			holder2.textGoodsName1.setText(KiliUtils.formatTitle(goods2ttt.goods_name));
			holder2.textGoodsPrice1.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(goods2ttt.goods_promotion_price));
			holder2.textGoodsPrice1_old.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(goods2ttt.goods_marketprice)));
			int off1 = KiliUtils.calcDiscount2(goods2ttt.goods_price, goods2ttt.goods_promotion_price);
			if(off1 > 0){
				holder2.tv_home_rec_goods_discount1.setVisibility(View.VISIBLE);
				holder2.tv_home_rec_goods_discount1.setText(off1+""+context. getResources().getString(R.string.text_price_off));
			}else{
				holder2.tv_home_rec_goods_discount1.setVisibility(View.GONE);
			}
			
			holder2.view_pressed_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context,GoodsDetailsActivity.class);
					intent.putExtra("goods_id", goods2ttt.goods_id);
					intent.putExtra("trafficSourceType","store");
					// Unlike the left cell's intent, the right cell's intent also carries a
					// present extra of store_all.
					intent.putExtra("present","store_all");
					context.startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
				}
			});
			
			holder2.ll_goods_item_grid_2.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the empty right cell's space, so the lone left
			// goods keeps its position and width. The right cell's old views are left as they
			// were, only hidden.
			holder2.ll_goods_item_grid_2.setVisibility(View.INVISIBLE);
		}
		
	}
	
}
