/*
 * Binds flash-sale goods to rows of an AdapterView. Each row shows an image, title, price, a
 * discount badge and a grab button whose look depends on a shared switch and on remaining stock.
 * The list is set through setDatas and the switch through setGrabButtonStatus; both take effect on
 * a row only when it is bound again. Tapping a row opens the goods details screen for that item,
 * tagged with the flashsales traffic source.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashGoodsNew;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class FlashSaleAdapter extends BaseAdapter {
    private List<FlashGoodsNew> datas;
    private Context mContext;
    /**
     * Applies to every row. When it is false, all grab buttons are grey regardless of stock. It
     * defaults to true.
     */
    private boolean grabButtonStatus = true;
    private LayoutInflater inflater;

    public FlashSaleAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    public List<FlashGoodsNew> getDatas() {
        return datas;
    }

    public void setDatas(List<FlashGoodsNew> datas) {
        this.datas = datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setGrabButtonStatus(boolean grabButtonStatus) {
        this.grabButtonStatus = grabButtonStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding, such as a missing goods or images object, is printed. The
        // row is then returned with its fields cleared instead of crashing the list.
        try {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_flashsale, null);
                holder = new ViewHolder();
                holder.iv_pic = convertView.findViewById(R.id.iv_pic);
                holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
                holder.tv_goods_price = convertView.findViewById(R.id.tv_goods_price);
                holder.tv_grab = convertView.findViewById(R.id.tv_grab);
                holder.tv_discount = convertView.findViewById(R.id.tv_discount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Held in a final local so the click listener below opens the item bound now.
            final FlashGoodsNew gift = datas.get(position);
            ImageManager.load(mContext, gift.goods.images.M, R.drawable.ic_goods_default, holder.iv_pic);
            String title = gift.goods.goods_name == null ? "" : gift.goods.goods_name;
            holder.tv_goods_name.setText(KiliUtils.formatTitle(title));
            holder.tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(gift.price));
            // The badge compares the goods' regular price with the flash price. An empty result
            // hides the badge rather than showing a blank label.
            String discount = KiliUtils.calcFlashSaleDiscount(gift.goods.goods_price, gift.price);
            holder.tv_discount.setText(discount);

            if (!KiliUtils.isEmpty(discount)) {
                holder.tv_discount.setVisibility(View.VISIBLE);
            } else {
                holder.tv_discount.setVisibility(View.GONE);
            }
            // Text and badge colour are reset to the active state first, because a recycled row
            // may still show the sold-out text and grey badge of a previous item.
            holder.tv_grab.setText(mContext.getString(R.string.text_grab));
            holder.tv_discount.setBackgroundColor(Color.parseColor("#ffba00"));
            // There are three states. With the switch off, the button is grey with the grab text.
            // With the switch on and remaining above zero, the button is yellow. With the switch
            // on and remaining zero or below, the button shows sold-out text on grey and the badge
            // turns grey; for example, remaining 0 shows sold out.
            if (!grabButtonStatus) {
                holder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_gray);
            } else {
                if (gift.remaining > 0) {
                    holder.tv_grab.setBackgroundResource(R.drawable.shape_round_corner_yellow_2);
                } else {
                    holder.tv_grab.setText(mContext.getString(R.string.text_sold_out));
                    holder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_gray);
                    holder.tv_discount.setBackgroundColor(Color.parseColor("#e0e0e0"));
                }
            }

            // Replaced on every bind, so the row opens the goods_id of the item it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", gift.goods_id);
                    intent.putExtra("trafficSourceType", "flashsales");
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                // A recycled row must not keep showing or opening its previous item.
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.iv_pic.setImageResource(R.drawable.ic_goods_default);
                holder.tv_goods_name.setText("");
                holder.tv_goods_price.setText("");
                holder.tv_discount.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the view tag; the catch block in getView also reads it to
     * clear a failed row.
     */
    public class ViewHolder {
        ImageView iv_pic;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_discount;
        TextView tv_grab;
    }
}
