/*
 * Shows cart items that cannot be bought as one section of a vlayout DelegateAdapter. Each row
 * shows name, spec and image, plus a badge saying whether the item is off the shelf or sold out.
 * Tapping the image opens the goods details with "cart" as the traffic source. Tapping the similar
 * button opens the goods list filtered by the item's category id and name.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CartList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;

public class CartInvalidListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
  private List<CartList> mData;
  private LayoutHelper mHelper;
  private Context context;

  public CartInvalidListAdapter(Context context, List<CartList> dataList, LayoutHelper mHelper) {
    mData = dataList;
    this.mHelper = mHelper;
    this.context = context;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mHelper;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods_invalid, parent, false);
    return new GoodsRecyclerViewItemHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final CartList newUserGoods = mData.get(position);
    // Only one holder type is created in onCreateViewHolder, so this cast always matches.
    GoodsRecyclerViewItemHolder itemHolder = (GoodsRecyclerViewItemHolder) holder;
    itemHolder.tv_goods_name.setText(newUserGoods.goods_name);
    // The checks run in order and goods_state 0 wins over stock. State 0 with stock 5 shows the
    // off-shelf badge. A non-zero state with stock above 0 hides the badge. Stock of 0 or less
    // shows sold out.
    if(newUserGoods.goods_state == 0) {
      itemHolder.ivSoldOut.setBackgroundResource(R.drawable.ic_obtained_nor);
      itemHolder.ivSoldOut.setVisibility(View.VISIBLE);
    }else if(newUserGoods.goods_storage > 0) {
      itemHolder.ivSoldOut.setVisibility(View.GONE);
    }else {
      itemHolder.ivSoldOut.setBackgroundResource(R.drawable.ic_soldout);
      itemHolder.ivSoldOut.setVisibility(View.VISIBLE);
    }
    itemHolder.tv_goods_spec.setText(newUserGoods.goods_spec);
    // Visibility is set on every bind so a recycled row always shows the spec.
    itemHolder.tv_goods_spec.setVisibility(View.VISIBLE);

    ImageManager.load(context, newUserGoods.goods_image, R.drawable.ic_goods_default, itemHolder.iv_pic);
    // Listeners are rebound on each bind so they capture this row's item, not the one a recycled
    // holder showed before.
    itemHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startGoodDetail(newUserGoods.goods_id);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    itemHolder.tvSimilar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, GoodsListNewActivity.class);
        // The extras keys "gc_id" and "gc_name" must match the keys the goods list screen reads to
        // filter by category.
        intent.putExtra("gc_id", newUserGoods.gc_id);
        intent.putExtra("gc_name", newUserGoods.gc_name);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    itemHolder.tv_goods_name.setText(newUserGoods.goods_name);

  }

  /**
   * product details
   *
   * @param id
   */
  private void startGoodDetail(String id) {
    Intent intent = new Intent(context, GoodsDetailsActivity.class);
    // Starting an activity from a Context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
    // and the adapter only holds a plain Context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//activity stack flag set new stack
    intent.putExtra("goods_id", id);
    // Tags the details screen so it knows the visit came from the cart.
    intent.putExtra("trafficSourceType", "cart");
    context.startActivity(intent);
  }

  @Override
  public int getItemCount() {
    // The list must be non-null, since there is no guard here.
    return mData.size();
  }

  /**
   * Looks up the row's views once, when the holder is created, so each bind only fills them in.
   */
  private class GoodsRecyclerViewItemHolder extends RecyclerView.ViewHolder {
    public TextView tv_goods_name;
    public TextView tv_goods_spec;
    public ImageView iv_pic;
    public ImageView ivSoldOut;
    public TextView tvSimilar;
    public TextView tv_goods_price;

    public GoodsRecyclerViewItemHolder(View itemView) {
      super(itemView);
      tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
      tv_goods_spec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
      iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
      ivSoldOut = (ImageView) itemView.findViewById(R.id.iv_soldout);
      tvSimilar = (TextView) itemView.findViewById(R.id.tv_similar);
      tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
    }
  }
}
