/*
 * Binds goods cards for a horizontally scrolling list, each showing a picture, the promotion price
 * and a struck-through market price. Tapping a card starts GoodsDetailsActivity with the goods_id,
 * and with trafficSourceType and present both set to "bargain_recomand". The holder looks up its
 * views once, and each bind fills them and sets a new click listener.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

public class StoreGoodsListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private LayoutHelper  mHelper;
  private Context       context;
  private List<Goods>   goodsList;

  public StoreGoodsListItemAdapter(Context context, List<Goods> goodsList, LayoutHelper mHelper) {
    this.goodsList = goodsList;
    this.mHelper = mHelper;
    this.context = context;
  }


  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mHelper;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storegoodslist, parent, false);

    RecyclerViewItemHolder itemHolder = new RecyclerViewItemHolder(view);

    return itemHolder;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
    Goods goods = goodsList.get(position);
    // The listener is set again on every bind so that a reused card opens the goods it currently
    // shows.
    itemHolder.rlAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The activity is started from the Context given to the constructor, not from the clicked
        // view.
        Intent in = new Intent(context, GoodsDetailsActivity.class);
        // String concatenation turns goods_id into a String extra; a null id becomes the text
        // "null".
        in.putExtra("goods_id", "" + goods.goods_id);
        in.putExtra("trafficSourceType", "bargain_recomand");
        in.putExtra("present", "bargain_recomand");
        context.startActivity(in);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    //推荐商品数据
    if (!KiliUtils.isEmpty(goods.goods_image_url)) {
      ImageManager.load(context, KiliUtils.getWholeUrl(goods.goods_image_url), R.drawable.ic_goods_default, itemHolder.mImg);
    } else {
      ImageManager.load(context, goods.goods_image, R.drawable.ic_goods_default, itemHolder.mImg);
    }
    itemHolder.mPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_promotion_price));
    // The currency sign is added before striking through, so the sign is crossed out together with
    // the number.
    itemHolder.mOldPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_marketprice)));

  }

  @Override
  public int getItemCount() {
    // One card per goods item; goodsList must not be null.
    return goodsList.size();
  }


  private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

      private ImageView mImg;
      private TextView  mPrice;
      private TextView  mOldPrice;
      private RelativeLayout rlAll;

    public RecyclerViewItemHolder(View itemView) {
      super(itemView);
      rlAll = (RelativeLayout) itemView.findViewById(R.id.rl_storeegoods);
      mImg = (ImageView) itemView.findViewById(R.id.iv_item_goods_horizontal_img);
      mPrice = (TextView) itemView.findViewById(R.id.tv_item_goods_horizontal_price);
      mOldPrice = (TextView) itemView.findViewById(R.id.tv_item_goods_horizontal_price_old);
    }
  }


}
