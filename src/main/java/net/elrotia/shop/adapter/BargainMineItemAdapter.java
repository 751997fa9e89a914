/*
 * Binds the user's own bargain records inside a vlayout DelegateAdapter, one row per list entry.
 * Each bind fills the name, market price and image, then setBargainStatus resets the
 * status-dependent views and configures them for the record's numeric status. It finishes with
 * setCoverStatus, which sets the label over the picture. Status 1 rows show a progress bar, cut
 * and remaining amounts, and a countdown that posts a BargainGoodsChangeEvent on the default
 * EventBus when it ends. Button clicks choose their target screen from the same status code.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainMineBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.event.BargainGoodsChangeEvent;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.bargain.BargainResultActivity;
import net.elrotia.shop.ui.bargain.BargainResultNewActivity;
import com.elrotia.widgets.counttime.CountdownView;
import net.elrotia.shop.view.CoverImageView;

import org.greenrobot.eventbus.EventBus;

public class BargainMineItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BargainMineBean.BargainMineListItemBean> bargainMineList;
    private LayoutHelper mHelper;

    public BargainMineItemAdapter(Context context, List<BargainMineBean.BargainMineListItemBean> bargainMineList, LayoutHelper helper) {
        this.bargainMineList = bargainMineList;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargainmine_item, parent, false);
        return new BargainMineItemAdapter.RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerHolder, final int position) {
        // The cast relies on onCreateViewHolder always producing this holder type.
        BargainMineItemAdapter.RecyclerViewItemHolder holder = (BargainMineItemAdapter.RecyclerViewItemHolder) recyclerHolder;

        // A null or empty list skips binding entirely.
        if (bargainMineList != null && bargainMineList.size() > 0) {
            final BargainMineBean.BargainMineListItemBean data = bargainMineList.get(position);
            holder.tvGoodsName.setText(data.goodsName);
            // This market-price text stays visible only for statuses without a case in
            // setBargainStatus. Status 1 hides it, and every other handled status overwrites it
            // with a fixed label.
            holder.tvGoodsState.setText(MessageFormat.format(context.getResources().getString(R.string.text_bargain_marketprice), data.goodsPrice));
            ImageManager.load(context, data.goodsImg, R.drawable.ic_goods_default, holder.imageGoodsPic);

            setBargainStatus(holder, data.bargainStatus, data);
            holder.btBargin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button routes by status. Status 3 returns to product selection through
                    // the hosting activity, so the context must be a BargainActivity. Status 6
                    // opens the older result page with the goods and registration ids. Every other
                    // status opens the newer result page, which also receives the share code.
                    if (3 == data.bargainStatus) {
                        //去自砍页面
                        ((BargainActivity) context).choiceProductFragment();
                    } else if (6 == data.bargainStatus) {
                        // Review on a completed bargain opens the result page whose Comment reviews it
                        BargainResultActivity.jumpBargainResultActivity(context, data.goodsId, data.regId);
                    } else {
                        //去详情页
                        BargainResultNewActivity.jumpBargainResultActivity(context, data.goodsId, data.shareCode, data.regId);
                    }

                    // Reports the click to the Sensors analytics SDK after the navigation call.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Tapping the row body always opens the newer result page, whatever the status, unlike
            // the button.
            holder.llBargainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BargainResultNewActivity.jumpBargainResultActivity(context, data.goodsId, data.shareCode, data.regId);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void setBargainStatus(BargainMineItemAdapter.RecyclerViewItemHolder holder, int status, BargainMineBean.BargainMineListItemBean data) {
        // Recycled holders keep whatever a previous row set, so the progress and countdown blocks
        // are hidden and the state text is shown before each status applies its own visibility.
        holder.llProgress.setVisibility(View.GONE);
        holder.llCountdownView.setVisibility(View.GONE);
        holder.tvGoodsState.setVisibility(View.VISIBLE);
        switch (status) {
            //砍价中
            case 1:
                holder.btBargin.setText("Continue");

                //显示砍价进度
                holder.llProgress.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setVisibility(View.GONE);
                // Prices arrive as strings. If either fails to parse, the exception is caught and
                // the amounts, progress and countdown are left unchanged, while the progress block
                // stays visible.
                try {
                    Double goodsPrice = Double.parseDouble(data.goodsPrice);
                    Double hasCutTotalAmount = Double.parseDouble(data.hasCutTotalAmount);
                    // Progress is the share already cut, truncated to a whole percent: price "100"
                    // with "37.5" cut gives 37, and the remaining amount shows 62.5.
                    int percent = (int) ((hasCutTotalAmount / goodsPrice) * 100);
                    // Html.fromHtml lets the currency sign keep the default colour while only the
                    // amount is tinted.
                    holder.tvRemaining.setText(Html.fromHtml(KiliUtils.getCurrencySign() + "<font color='#FFAA00'>" + KiliUtils.formatPriceWithDecimal(goodsPrice - hasCutTotalAmount + "") + "</font>"));
                    holder.tvBargaind.setText(Html.fromHtml(KiliUtils.getCurrencySign() + "<font color='#44BB63'>" + KiliUtils.formatPriceWithDecimal(hasCutTotalAmount + "") + "</font>"));
                    holder.pbCount.setProgress(percent);

                    //倒计时
                    long allDownTime = data.bargainCountdown * 1000;
                    long currentTime = System.currentTimeMillis();
                    long endTime = data.bargainBeganTime;
                    long time = allDownTime - (currentTime - endTime);
                    // A negative value means the bargain already ran out; clamping it to zero
                    // keeps the countdown block hidden and no timer is started.
                    if (time < 0)
                        time = 0;
                    if (time > 0) {
                        holder.llCountdownView.setVisibility(View.VISIBLE);
                        holder.countdownView.start(time);
                        // When the timer ends, a BargainGoodsChangeEvent with no payload is
                        // posted. This adapter does not change the row itself; subscribers decide
                        // how to react.
                        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                //发送商品变更事件
                                EventBus.getDefault().post(new BargainGoodsChangeEvent());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //待付款
            case 2:
                // The remaining cases replace the price line with a fixed state label. Status 8
                // shares the "Expired" wording of status 3, but its button reads "End".
                holder.btBargin.setText("Share");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("Pending Payment");
                break;

            //待发货
            case 4:
                holder.btBargin.setText("Share");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("Pending Dispatch");
                break;

            //运送中
            case 5:
                holder.btBargin.setText("Share");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("In Transit");
                break;

            //已完成
            case 6:
                holder.btBargin.setText("Review");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("Completed");
                break;

            //已过期
            case 3:
                holder.btBargin.setText("Reapply");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("Expired");
                break;

            //已结束
            case 8:
                holder.btBargin.setText("End");
                holder.tvGoodsState.setVisibility(View.VISIBLE);
                holder.tvGoodsState.setText("Expired");
                break;
        }

        // The cover label is chosen independently of the switch above, so its text can differ from
        // the state label: status 2 shows "Pending Payment" below the picture but "Completed" on
        // the cover.
        setCoverStatus(holder, status);
    }

    /**
     * Sets the overlay text on the goods picture. Statuses 1, 4, 5 and any unlisted value hide it,
     * while 2, 3, 6 and 8 show a label.
     */
    public void setCoverStatus(RecyclerViewItemHolder holder, int status) {
        switch (status) {
            //砍价中
            case 1:
                holder.civ.setVisibility(View.GONE);
                break;
            case 6:
                holder.civ.setText("Finish");
                holder.civ.setVisibility(View.VISIBLE);
                break;
            //已结束
            case 8:
                holder.civ.setText("Sold out");
                holder.civ.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.civ.setText("Expired");
                holder.civ.setVisibility(View.VISIBLE);
                break;
            //待付款
            case 2:
                holder.civ.setText("Completed");
                holder.civ.setVisibility(View.VISIBLE);
                break;
            //待发货
            case 4:
                holder.civ.setVisibility(View.GONE);
                break;
            //运送中
            case 5:
                holder.civ.setVisibility(View.GONE);
                break;
            default:
                holder.civ.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return bargainMineList.size();
    }

    /**
     * Holds the row's views, looked up once at creation. setBargainStatus toggles the progress and
     * countdown containers as whole blocks.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvGoodsName;
        public TextView tvGoodsState;
        public ImageView imageGoodsPic;
        public Button btBargin;
        public CoverImageView civ;
        public LinearLayout llProgress;
        public LinearLayout llCountdownView;
        //预优惠
        public TextView tvRemaining;
        //已优惠
        public TextView tvBargaind;
        //进度
        public ProgressBar pbCount;
        //倒计时
        public CountdownView countdownView;
        public LinearLayout llBargainView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llBargainView = itemView.findViewById(R.id.ll_bargain_view);
            imageGoodsPic = itemView.findViewById(R.id.imageGoodsPic);
            tvGoodsName = itemView.findViewById(R.id.tv_GoodsName);
            tvGoodsState = itemView.findViewById(R.id.tv_goodsstate);
            btBargin = itemView.findViewById(R.id.btn_bargain);
            civ = itemView.findViewById(R.id.civ);

            llProgress = itemView.findViewById(R.id.ll_bargin_progress);
            tvBargaind = itemView.findViewById(R.id.tv_bargained);
            tvRemaining = itemView.findViewById(R.id.tv_remaining);
            pbCount = itemView.findViewById(R.id.pb_count);
            countdownView = itemView.findViewById(R.id.countdownView);
            llCountdownView = itemView.findViewById(R.id.ll_countdownview);
        }
    }
}
