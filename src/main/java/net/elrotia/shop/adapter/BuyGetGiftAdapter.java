/*
 * Lists promotion rules as one section of a vlayout DelegateAdapter, returning the given
 * LayoutHelper unchanged. Each row builds an HTML title from the rule's threshold price, an
 * optional discount and an optional gift. When a gift is present, its image and name appear in a
 * block that opens the gift's goods details on tap. Only the last row shows the divider.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.Html;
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
import net.elrotia.shop.bean.ManSongRules;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class BuyGetGiftAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
  private List<ManSongRules> mData;
  private LayoutHelper mHelper;
  private Context context;

  public BuyGetGiftAdapter(Context context, List<ManSongRules> dataList, LayoutHelper mHelper) {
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
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_cut_send_new, parent, false);
    return new RecyclerViewItemHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only one holder type is created in onCreateViewHolder, so this cast always matches.
    RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
    final ManSongRules manSongRules = mData.get(position);
    boolean isGift = false;
    // A goods_id above zero marks a gift rule. Zero or below hides the gift block.
    if(manSongRules.goods_id > 0) {
      isGift = true;
      mHolder.inItemFullCutSendGift.setVisibility(View.VISIBLE);
      ImageManager.load(context, manSongRules.goods_image_url, R.drawable.ic_gift, mHolder.ivGiftImg);
      mHolder.tvGiftName.setText(manSongRules.mansong_goods_name);
      //gift goods click go to details
      mHolder.inItemFullCutSendGift.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The numeric id is turned into a string for the details call, tagged as a gift from the
          // goods detail page.
          KiliUtils.enterGoodsDetails("" + manSongRules.goods_id, "goods_detail", "gift");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }else {
      mHolder.inItemFullCutSendGift.setVisibility(View.GONE);
    }
    // The divider is shown only under the final row and is hidden elsewhere, because a holder
    // recycled from the last row would otherwise keep it.
    if(position == mData.size() - 1) {
      mHolder.llDivider.setVisibility(View.VISIBLE);
    }else {
      mHolder.llDivider.setVisibility(View.GONE);
    }
    // The price sits in a font tag so Html.fromHtml can colour it. The string resource, a space
    // and the currency sign come first.
    String title = context.getString(R.string.text_one_order_full) + " " + "<font color='#f87622'>" + KiliUtils.getCurrencySign() + manSongRules.price + "</font>";
    // A discount of zero or less adds no clause. For price 100 and discount 10 the title reads:
    // text, sign 100, ", and get", sign 10, " off".
    if(manSongRules.discount > 0) {
      title = title + ", " + "and get " + "<font color='#f87622'>" + KiliUtils.getCurrencySign() + manSongRules.discount + "</font>" + " off";
    }

    // With a gift, a trailing ", and get" leads into the gift block shown below the title.
    if(isGift) {
      title = title + ", " + "and get";
    }
    mHolder.tvFullCutSendTitle.setText(Html.fromHtml(title));
  }

  @Override
  public int getItemCount() {
    // The list must be non-null, since there is no guard here.
    return mData.size();
  }

  /**
   * Looks up the row's views once, when the holder is created, so binding only sets their content.
   */
  private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
    View inItemFullCutSendGift;
    ImageView ivGiftImg;
    TextView tvGiftName;
    TextView tvFullCutSendTitle;
    public View llDivider;

    public RecyclerViewItemHolder(View itemView) {
      super(itemView);
      tvFullCutSendTitle = (TextView) itemView.findViewById(R.id.tv_full_cut_send_title);
      inItemFullCutSendGift = itemView.findViewById(R.id.in_item_full_cut_send_gift);
      ivGiftImg = (ImageView) itemView.findViewById(R.id.iv_gift_img);
      tvGiftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
      llDivider = itemView.findViewById(R.id.line_promotion_gift);
    }
  }
}
