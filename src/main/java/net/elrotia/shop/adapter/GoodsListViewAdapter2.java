/*
 * Adapts a list of GoodsList beans either to a one-per-row list or to a two-per-row grid, switched
 * by setLayoutStyleGrid. In grid mode, getCount reports rows rather than items, and getView takes
 * items 2p and 2p+1 for row p and passes them to showDoubleGoodsInfo. In list mode, getView takes
 * item p and passes it to showSingleGoodsInfo. Each mode has its own layout and holder class, and
 * a recycled view is reused only when its tag matches the holder of the current mode. Binding also
 * sets click listeners that open GoodsDetailsActivity with the item's goods_id as an extra.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class GoodsListViewAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsList> goodsLists;
    private LayoutInflater inflater;
    /**
     * Starts in list mode. getCount, getItem and getView all read this flag, so changing it
     * changes how positions map onto the list.
     */
    private boolean isGrid = false;
    public GoodsListViewAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (isGrid) {
            if (goodsLists == null || goodsLists.size() == 0) {
                count = 0;
            } else {
                // Grid rows round up. With 5 items, 5 % 2 == 1, so the count is 5 / 2 + 1 = 3
                // rows. With 4 items it is 4 / 2 = 2 rows. A null or empty list gives 0 in both
                // modes.
                count = goodsLists.size() % 2 == 1 ? goodsLists.size() / 2 + 1 : goodsLists.size() / 2;
            }
        } else {
            count = goodsLists == null ? 0 : goodsLists.size();
        }
        return count;

    }

    /**
     * For example, grid row 1 returns item 2. Its right-hand partner, item 3, cannot be reached
     * through this method.
     */
    @Override
    public Object getItem(int position) {
        // In grid mode position is a row index, so the row's left item is returned.
        return goodsLists.get(isGrid ? position * 2 : position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position in both modes, so in grid mode it is a row index, not an item
        // index.
        return position;
    }


    /**
     * Only stores the flag. The caller then calls notifyDataSetChanged so that the row count and
     * layouts are rebuilt for the new mode.
     */
    public void setLayoutStyleGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    /**
     * @return the goodsLists
     */
    public ArrayList<GoodsList> getGoodsLists() {
        return goodsLists;
    }

    /**
     * @param goodsLists the goodsLists to set
     */
    public void setGoodsLists(ArrayList<GoodsList> goodsLists) {
        // Keeps the caller's list reference. Later changes to that list appear after the next
        // notifyDataSetChanged.
        this.goodsLists = goodsLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isGrid) {
            // Row p starts at item 2p: row 0 shows items 0 and 1, and row 2 shows items 4 and 5.
            final GoodsList goods1 = goodsLists.get(position * 2);
            //当总数是奇数的时候，下面这行代码会捕获异常
            GoodsList goods2 = null;
            // With 5 items, the last row is 2. Index 4 exists but index 5 is out of range, so the
            // exception is caught, goods2 stays null, and showDoubleGoodsInfo hides the right
            // cell.
            try {
                goods2 = goodsLists.get(position * 2 + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewHolder2 holder = null;
            // A recycled view is used only if its tag is a ViewHolder2. After a switch from list
            // mode, the offered view carries a ViewHolder, so a grid layout is inflated instead of
            // casting the wrong holder type.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder2)) {
                convertView = inflater.inflate(R.layout.listivew_goods_item_grid, null);
                holder = new ViewHolder2();
                //商品图片
                holder.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
                holder.iv_goods_item_grid_like = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like);
                holder.iv_shipping_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);
                holder.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
                holder.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
                holder.tv_has_voucher = (TextView) convertView.findViewById(R.id.tv_has_voucher);

                holder.textGoodsType = (TextView) convertView.findViewById(R.id.textGoodsType);
                holder.textZengPin = (TextView) convertView.findViewById(R.id.textZengPin);
                holder.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);
                convertView.setTag(holder);

                //第二个商品
                holder.iv_goods_item_grid_like1 = (ImageView) convertView.findViewById(R.id.iv_goods_item_grid_like1);
                //商品图片
                holder.imageGoodsPic1 = (ImageView) convertView.findViewById(R.id.imageGoodsPic1);
                holder.iv_shipping_type1 = (ImageView) convertView.findViewById(R.id.iv_shipping_type1);
                holder.textGoodsName1 = (TextView) convertView.findViewById(R.id.textGoodsName1);
                holder.textGoodsPrice1 = (TextView) convertView.findViewById(R.id.textGoodsPrice1);
                holder.tv_has_voucher1 = (TextView) convertView.findViewById(R.id.tv_has_voucher1);

                holder.textGoodsType1 = (TextView) convertView.findViewById(R.id.textGoodsType1);
                holder.textZengPin1 = (TextView) convertView.findViewById(R.id.textZengPin1);
                holder.tv_goods_storage1 = (TextView) convertView.findViewById(R.id.tv_goods_storage1);
                // These two containers are the clickable left and right cells. The right one is
                // hidden on a row that has a single item.
                holder.ll_goods_item_grid_1 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_1);
                holder.ll_goods_item_grid_2 = (LinearLayout) convertView.findViewById(R.id.ll_goods_item_grid_2);
                convertView.setTag(holder);

            } else
                holder = (ViewHolder2) convertView.getTag();
            showDoubleGoodsInfo(goods1, goods2, holder);
            return convertView;
            //这是列表
        } else {
            final GoodsList bean = goodsLists.get(position);
            ViewHolder holder = null;
            // The same tag check as in grid mode, the other way round: a grid view offered in list
            // mode is replaced by a fresh list layout.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = inflater.inflate(R.layout.listivew_goods_item_list, null);
                holder = new ViewHolder();
                holder.iv_goods_item_list_like = (ImageView) convertView.findViewById(R.id.iv_goods_item_list_like);
                holder.ll_goods_list_item_list = (LinearLayout) convertView.findViewById(R.id.ll_goods_list_item_list);
                //商品图片
                holder.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
                holder.iv_shipping_type = (ImageView) convertView.findViewById(R.id.iv_shipping_type);
                holder.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);

                holder.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
                holder.tv_has_voucher = (TextView) convertView.findViewById(R.id.tv_has_voucher);

                holder.textGoodsType = (TextView) convertView.findViewById(R.id.textGoodsType);
                holder.textZengPin = (TextView) convertView.findViewById(R.id.textZengPin);
                holder.tv_goods_storage = (TextView) convertView.findViewById(R.id.tv_goods_storage);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            showSingleGoodsInfo(bean, holder);
            return convertView;
        }
    }

    /**
     * Fills one list row from bean. Every optional view gets its visibility set here because the
     * row may have shown a different item before.
     */
    private void showSingleGoodsInfo(final GoodsList bean, ViewHolder holder) {
        Glide.with(context)
            .load(bean.getGoods_image_url())
            .centerCrop()//设置ImageView的ScaleType属性为CENTER_CROP
            .placeholder(R.drawable.icon_goods_default)
            .into(holder.imageGoodsPic);


        //设置物流类型图标：0 dropshipping，1 FBK，2 global
        String shipping_type = bean.getGoods_logistics_type();
        // Uses the same mapping as the grid cells: "0", "1" and "2" choose an icon, and anything
        // else clears it so a recycled icon does not remain.
        if ("0".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.dropshipping_price);
        } else if ("1".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.fbk_price);
        } else if ("2".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.global_price);
        } else {
            holder.iv_shipping_type.setImageDrawable(null);
        }
        //设置库存
        if ("0".equals(bean.getGoods_storage())) {
            holder.tv_goods_storage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goods_storage.setVisibility(View.GONE);
        }
        // The name is shown as given. The price gets the currency sign and passes through
        // formatPrice.
        holder.textGoodsName.setText(bean.getGoods_name());
        holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(bean.getGoods_promotion_price()));
        //是否有优惠
        if (bean.getHave_voucher() == 0) {
            //没有
            holder.tv_has_voucher.setVisibility(View.GONE);
        } else if (bean.getHave_voucher() == 1) {
            //有
            holder.tv_has_voucher.setVisibility(View.VISIBLE);
        }
        if (Boolean.valueOf(bean.getGroup_flag()))// 团购
        {
            holder.textGoodsType.setText(context.getString(R.string.text_groupbuy));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if (Boolean.valueOf(bean.getXianshi_flag()))// 限时折扣
        {
            // In this adapter, the limited-time label shows the item's own discount through
            // setDidscount instead of a fixed string.
            holder.textGoodsType.setText(setDidscount(bean.getGoods_discount()));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getIs_appoint()))// 预约
        {
            holder.textGoodsType.setText(context.getString(R.string.text_appoint));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getIs_fcode()))// F码
        {
            holder.textGoodsType.setText(context.getString(R.string.text_fcode));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getIs_presell()))// 预售
        {
            holder.textGoodsType.setText(context.getString(R.string.text_presell));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getIs_virtual()))// 虚拟兑换
        {
            holder.textGoodsType.setText(context.getString(R.string.text_virtual));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else
            holder.textGoodsType.setVisibility(View.GONE);
        if ("1".equals(bean.getHave_gift()))// 赠品
            holder.textZengPin.setVisibility(View.VISIBLE);
        else
            holder.textZengPin.setVisibility(View.GONE);
        // The new listener replaces the one set on this row's earlier bind, so a tap opens the
        // item bound most recently. The detail screen receives the item's id under the "goods_id"
        // key.
        holder.ll_goods_list_item_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", bean.getGoods_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the left cell from goods1, which always exists for a row, and the right cell from
     * goods2 only when it is non-null. The left image loads without centerCrop, unlike in list
     * mode.
     */
    private void showDoubleGoodsInfo(final GoodsList goods1, final GoodsList goods2, ViewHolder2 holder) {
        Glide.with(context)
            .load(goods1.getGoods_image_url())
            .placeholder(R.drawable.icon_goods_default)
            .into(holder.imageGoodsPic);


        //设置物流类型图标：0 dropshipping，1 FBK，2 global
        String shipping_type = goods1.getGoods_logistics_type();
        if ("0".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.dropshipping_price);
        } else if ("1".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.fbk_price);
        } else if ("2".equals(shipping_type)) {
            holder.iv_shipping_type.setImageResource(R.drawable.global_price);
        } else {
            holder.iv_shipping_type.setImageDrawable(null);
        }
        //设置库存
        if ("0".equals(goods1.getGoods_storage())) {
            holder.tv_goods_storage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goods_storage.setVisibility(View.GONE);
        }
        holder.textGoodsName.setText(goods1.getGoods_name());
        holder.textGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods1.getGoods_promotion_price()));
        //是否有优惠
        if (goods1.getHave_voucher() == 0) {
            //没有
            holder.tv_has_voucher.setVisibility(View.GONE);
        } else if (goods1.getHave_voucher() == 1) {
            //有
            holder.tv_has_voucher.setVisibility(View.VISIBLE);
        }
        if (Boolean.valueOf(goods1.getGroup_flag()))// 团购
        {
            holder.textGoodsType.setText(context.getString(R.string.text_groupbuy));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if (Boolean.valueOf(goods1.getXianshi_flag()))// 限时折扣
        {
            holder.textGoodsType.setText(setDidscount(goods1.getGoods_discount()));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(goods1.getIs_appoint()))// 预约
        {
            holder.textGoodsType.setText(context.getString(R.string.text_appoint));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(goods1.getIs_fcode()))// F码
        {
            holder.textGoodsType.setText(context.getString(R.string.text_fcode));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(goods1.getIs_presell()))// 预售
        {
            holder.textGoodsType.setText(context.getString(R.string.text_presell));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else if ("1".equals(goods1.getIs_virtual()))// 虚拟兑换
        {
            holder.textGoodsType.setText(context.getString(R.string.text_virtual));
            holder.textGoodsType.setVisibility(View.VISIBLE);
        } else
            holder.textGoodsType.setVisibility(View.GONE);
        if ("1".equals(goods1.getHave_gift()))// 赠品
            holder.textZengPin.setVisibility(View.VISIBLE);
        else
            holder.textZengPin.setVisibility(View.GONE);
        // Each bind resets the left cell's listener to goods1, so a recycled row never opens the
        // item it showed earlier.
        holder.ll_goods_item_grid_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goods1.getGoods_id());
                context.startActivity(intent);
            }
        });
        //如果goods2不为空。就说明是最后一行为双排
        if (goods2 != null) {
            // The right cell repeats the left cell's steps on the views with the "1" suffix.
            Glide.with(context).load(goods2.getGoods_image_url()).placeholder(R.drawable.icon_goods_default).into(holder.imageGoodsPic1);
            //设置物流类型图标
            String shippingType = goods2.getGoods_logistics_type();
            if ("0".equals(shippingType)) {
                holder.iv_shipping_type1.setImageResource(R.drawable.dropshipping_price);
            } else if ("1".equals(shippingType)) {
                holder.iv_shipping_type1.setImageResource(R.drawable.fbk_price);
            } else if ("2".equals(shippingType)) {
                holder.iv_shipping_type1.setImageResource(R.drawable.global_price);
            } else {
                holder.iv_shipping_type1.setImageDrawable(null);
            }
            //设置库存
            if ("0".equals(goods2.getGoods_storage())) {
                holder.tv_goods_storage1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_goods_storage1.setVisibility(View.GONE);
            }
            holder.textGoodsName1.setText(goods2.getGoods_name());
            holder.textGoodsPrice1.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods2.getGoods_promotion_price()));
            //是否有优惠
            if (goods2.getHave_voucher() == 0) {
                //没有
                holder.tv_has_voucher1.setVisibility(View.GONE);
            } else if (goods2.getHave_voucher() == 1) {
                //有
                holder.tv_has_voucher1.setVisibility(View.VISIBLE);
            }
            if (Boolean.valueOf(goods2.getGroup_flag()))// 团购
            {
                holder.textGoodsType1.setText(context.getString(R.string.text_groupbuy));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else if (Boolean.valueOf(goods2.getXianshi_flag()))// 限时折扣
            {
                // For example, a goods_discount of "15" shows as "15% off".
                holder.textGoodsType1.setText(setDidscount(goods2.getGoods_discount()));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else if ("1".equals(goods2.getIs_appoint()))// 预约
            {
                holder.textGoodsType1.setText(context.getString(R.string.text_appoint));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else if ("1".equals(goods2.getIs_fcode()))// F码
            {
                holder.textGoodsType1.setText(context.getString(R.string.text_fcode));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else if ("1".equals(goods2.getIs_presell()))// 预售
            {
                holder.textGoodsType1.setText(context.getString(R.string.text_presell));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else if ("1".equals(goods2.getIs_virtual()))// 虚拟兑换
            {
                holder.textGoodsType1.setText(context.getString(R.string.text_virtual));
                holder.textGoodsType1.setVisibility(View.VISIBLE);
            } else
                holder.textGoodsType1.setVisibility(View.GONE);
            if ("1".equals(goods2.getHave_gift()))// 赠品
                holder.textZengPin1.setVisibility(View.VISIBLE);
            else
                holder.textZengPin1.setVisibility(View.GONE);
            // The listener captures goods2, which is final, so a tap on the right cell opens the
            // second item of this row.
            holder.ll_goods_item_grid_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goods2.getGoods_id());
                    context.startActivity(intent);
                }
            });
            // The right cell is made visible again because a recycled row may have been a short
            // last row where it was hidden.
            holder.ll_goods_item_grid_2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the right cell's space in the layout while hiding its
            // stale content.
            holder.ll_goods_item_grid_2.setVisibility(View.INVISIBLE);
        }
    }

    //显示折扣
    private String setDidscount(String discount) {
        // Appends "% off" to the raw discount string, with no parsing or rounding.
        return discount + "% off";
    }

    /**
     * List-mode holder. The tag type tells list rows apart from grid rows when a view is recycled.
     */
    class ViewHolder {
        ImageView imageGoodsPic, iv_shipping_type;
        TextView textGoodsName, textGoodsPrice, textGoodsType, textZengPin, tv_has_voucher, tv_goods_storage;
        LinearLayout ll_goods_list_item_list;
        ImageView iv_goods_item_list_like;
    }

    /**
     * Grid-mode holder. Fields without a suffix belong to the left cell, and fields ending in "1"
     * belong to the right cell.
     */
    class ViewHolder2 {
        ImageView imageGoodsPic, imageGoodsPic1, iv_shipping_type, iv_shipping_type1, iv_goods_item_grid_like, iv_goods_item_grid_like1;
        TextView textGoodsName, textGoodsName1, textGoodsPrice, textGoodsPrice1, textGoodsType, textGoodsType1, textZengPin, textZengPin1, tv_has_voucher, tv_has_voucher1, tv_goods_storage, tv_goods_storage1;
        LinearLayout ll_goods_item_grid_1, ll_goods_item_grid_2;
    }
}
