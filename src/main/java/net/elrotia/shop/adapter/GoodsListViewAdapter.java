/*
 * Binds a list of GoodsList beans to rows of a list widget, one item per row. The caller supplies
 * the list through setGoodsLists, and getCount sizes the widget from it. For each row, getView
 * inflates a new row or reuses a recycled one, caches its child views in a ViewHolder, and fills
 * in the image, logistics icon, prices, discount, stock, voucher, promotion label and gift marker
 * from the bean at that position. Because rows are recycled, each badge is shown or hidden
 * explicitly on every bind, so one item's state does not carry over to the next.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.KiliUtils;

public class GoodsListViewAdapter extends BaseAdapter
    {
	/**
	 * The context is kept for Glide image loads and for reading label strings in getView.
	 */
	private Context context;
	private ArrayList<GoodsList> goodsLists;
	private LayoutInflater inflater;

	public GoodsListViewAdapter(Context context)
	    {
		this.context = context;
		inflater = LayoutInflater.from(context);
	    }
	@Override
	public int getCount()
	    {
		// A null list counts as zero rows, so the adapter can be attached before data arrives.
		// getItem and getView read the list without a null check.
		return goodsLists == null ? 0 : goodsLists.size();
	    }
	@Override
	public Object getItem(int position)
	    {
		return goodsLists.get(position);
	    }
	@Override
	public long getItemId(int position)
	    {
		// The position itself is the row id, so ids move when the list is replaced or reordered.
		return position;
	    }
	/**
	 * @return the goodsLists
	 */
	public ArrayList<GoodsList> getGoodsLists()
	    {
		return goodsLists;
	    }
	/**
	 * @param goodsLists
	 *            the goodsLists to set
	 */
	public void setGoodsLists(ArrayList<GoodsList> goodsLists)
	    {
		// Stores the caller's list reference. Nothing here tells the widget to redraw, so the
		// caller follows up with notifyDataSetChanged.
		this.goodsLists = goodsLists;
	    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	    {
		GoodsList bean = goodsLists.get(position);
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. The holder goes into the view's
		// tag so that reuse skips the findViewById lookups.
		if (convertView == null)
		    {
			convertView = inflater.inflate(R.layout.listivew_goods_item, null);
			holder = new ViewHolder();
			//商品图片
			holder.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
			holder.iv_goods_logistics_type = (ImageView) convertView.findViewById(R.id.iv_goods_logistics_type);
			holder.iv_shipping_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);
			holder.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
			
			holder.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
			holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
			holder.tv_has_voucher = (TextView) convertView.findViewById(R.id.tv_has_voucher);
			
			holder.textGoodsType = (TextView) convertView.findViewById(R.id.textGoodsType);
			holder.textZengPin = (TextView) convertView.findViewById(R.id.textZengPin);
			holder.tvOffPrice = (TextView) convertView.findViewById(R.id.tv_goods_list_off_price);
			holder.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);
			convertView.setTag(holder);
		    }
		else
			holder = (ViewHolder) convertView.getTag();
		Glide.with(context).load(bean.getGoods_image_url())
			.centerCrop()//设置ImageView的ScaleType属性为CENTER_CROP
			.placeholder(R.drawable.icon_goods_default)
			.into(holder.imageGoodsPic);
		//设置物流类型图标：0 dropshipping，1 FBK，2 global
		String shipping_type = bean.getGoods_logistics_type();
		// Any value other than "0", "1" or "2", null included, clears the icon, so a recycled row
		// does not keep the previous item's logistics icon.
		if("0".equals(shipping_type)){
			holder.iv_shipping_type.setImageResource(R.drawable.dropshipping_price);
		}else if("1".equals(shipping_type)){
			holder.iv_shipping_type.setImageResource(R.drawable.fbk_price);
		}else if("2".equals(shipping_type)){
			holder.iv_shipping_type.setImageResource(R.drawable.global_price);
		}else{
			holder.iv_shipping_type.setImageDrawable(null);
		}
		//设置原价及折扣
		String offRatio = KiliUtils.calcDiscount(bean.getGoods_marketprice(),bean.getGoods_promotion_price());
		// A non-empty string from calcDiscount shows both the discount and the old market price.
		// Otherwise both are hidden, although the old-price text is still set further down.
		if(!KiliUtils.isEmpty(offRatio))
		    {
			holder.tvOffPrice.setVisibility(View.VISIBLE);
			holder.tv_old_price.setVisibility(View.VISIBLE);
			holder.tvOffPrice.setText(offRatio);
		    }
		else{
			holder.tv_old_price.setVisibility(View.GONE);
			holder.tvOffPrice.setVisibility(View.GONE);
		}
		//设置库存
		if("0".equals(bean.getGoods_storage()))
		    {
			// Only a stock value of exactly "0" shows the storage notice. Null or any other string
			// hides it.
			holder.tv_goods_storage.setVisibility(View.VISIBLE);
		    }
		else
		    {
			holder.tv_goods_storage.setVisibility(View.GONE);
		    }
		holder.textGoodsName.setText(KiliUtils.formatTitle(bean.getGoods_name()));
		holder.textGoodsPrice.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(bean.getGoods_promotion_price()));
		// The market price gets the currency sign and is passed through addDeleteLine for the
		// old-price view. In the voucher block after this line, only have_voucher values 0 and 1
		// change the badge; any other value leaves the recycled row's visibility as it was.
		holder.tv_old_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(bean.getGoods_marketprice())));
		/**
		 * 是否有优惠
		 */
		if(bean.getHave_voucher() ==0 ){
			//没有
			holder.tv_has_voucher.setVisibility(View.GONE);
		}else if(bean.getHave_voucher() ==1 ){
			//有
			holder.tv_has_voucher.setVisibility(View.VISIBLE);
		}
		
		// The label shows the first match in this order: group buy, limited-time discount,
		// appointment, F-code, presell, virtual; with no match it is hidden. Boolean.valueOf is
		// true only for "true" in any letter case, so "1" or null counts as false for the first
		// two flags, while the later flags compare against "1".
		if (Boolean.valueOf(bean.getGroup_flag()))// 团购
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_groupbuy));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else if (Boolean.valueOf(bean.getXianshi_flag()))// 限时折扣
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_xianshi));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else if ("1".equals(bean.getIs_appoint()))// 预约
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_appoint));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else if ("1".equals(bean.getIs_fcode()))// F码
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_fcode));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else if ("1".equals(bean.getIs_presell()))// 预售
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_presell));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else if ("1".equals(bean.getIs_virtual()))// 虚拟兑换
		    {
			holder.textGoodsType.setText(context.getString(R.string.text_virtual));
			holder.textGoodsType.setVisibility(View.VISIBLE);
		    }
		else
			holder.textGoodsType.setVisibility(View.GONE);
		// The gift marker shows only when have_gift is exactly "1".
		if ("1".equals(bean.getHave_gift()))// 赠品
			holder.textZengPin.setVisibility(View.VISIBLE);
		else
			holder.textZengPin.setVisibility(View.GONE);
	return convertView;
    }
	/**
	 * Holds the child views found once per inflated row. The row's tag carries it between binds.
	 */
	class ViewHolder
	    {
		ImageView imageGoodsPic,iv_shipping_type,iv_goods_logistics_type;
		TextView textGoodsName, textGoodsPrice, tv_old_price, textGoodsType, textZengPin, tvOffPrice, tv_has_voucher,tv_goods_storage;
	    }

    }
