/*
 * Renders flash-sale goods rows for a vlayout DelegateAdapter and lets the user set or cancel a
 * reminder on items that have not started. onBindViewHolder fills each row's image, name, prices,
 * discount tag and counters, then setGoodsStatus picks the button label, colours, listener and
 * which counters show from the item's status. Reminder taps go to setRemind or cancelRemind. These
 * post the scene's date and hour with the goods id and keep the activity's loading dialog up until
 * the reply. On a 200 reply they write the returned total and the new is_reminder flag into the
 * list entry, and notifyDataSetChanged rebinds every row from it.
 */
package net.elrotia.shop.adapter.flashsale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.flashsale.ResFSGoodsInfoBean;
import net.elrotia.shop.bean.flashsale.ResFSSceneBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import com.elrotia.widgets.textview.ColorTrackTextView;

import okhttp3.Call;

public class FlashSaleItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null after construction: the caller's list reference is kept as given, and the reply
     * callbacks change its entries in place.
     */
    private List<ResFSGoodsInfoBean> mList;

    private LayoutHelper mHelper;
    /**
     * The constructor casts the given Context to BaseActivity, so any other Context fails there
     * with a ClassCastException; the activity supplies resources, dialogs and the loading dialog.
     */
    private BaseActivity context;
    /**
     * Supplies the date and hour sent with both reminder requests; it is not null-checked, so
     * reminder taps need a non-null scene.
     */
    private ResFSSceneBean scene;

    /**
     * A null list is replaced by an empty ArrayList, so getItemCount and mList.get never meet
     * null.
     */
    public FlashSaleItemAdapter(Context context, List<ResFSGoodsInfoBean> mlist, LayoutHelper helper, ResFSSceneBean scene) {
        this.mHelper = helper;
        this.scene = scene;
        if (mlist == null) {
            mList = new ArrayList<>();
        } else {
            mList = mlist;
        }
        this.context = (BaseActivity) context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newflashsale, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    //itemView的显示
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // The adapter position indexes mList directly, so the list order is the display order.
        final ResFSGoodsInfoBean flashGoods = mList.get(position);
        ImageManager.load(context, flashGoods.image, R.drawable.ic_goods_default, viewHolder.iv_pic);
        // A null name becomes an empty string before formatTitle is called.
        String tbGoodsName = flashGoods.goods_name == null ? "" : flashGoods.goods_name;
        viewHolder.tv_goods_name.setText(KiliUtils.formatTitle(tbGoodsName));
        viewHolder.tv_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(flashGoods.price));
        viewHolder.tv_origin_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(flashGoods.goods_marketprice)));
        // The tag is the discount prefixed by a minus sign, e.g. a discount_off of 30 shows as
        // "-30".
        String tbTagText = "-" + flashGoods.discount_off;
        viewHolder.tv_discount.setText(tbTagText);
        viewHolder.tv_discount.setBackgroundResource(R.drawable.tab_tag_green);
        viewHolder.tvGoodsLeft.setText(flashGoods.rate_progress_left_desc);
        viewHolder.tvGoodsStock.setText(flashGoods.stock_desc);
        // INVISIBLE rather than GONE keeps the label's space; a count of 12 shows "12 following".
        // setGoodsStatus may change this visibility afterwards.
        if (flashGoods.reminder_num == 0) {
            viewHolder.tvFollowingPeople.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvFollowingPeople.setVisibility(View.VISIBLE);
            viewHolder.tvFollowingPeople.setText(flashGoods.reminder_num + " following");
        }
        if (!KiliUtils.isEmpty(tbTagText))
            viewHolder.tv_discount.setVisibility(View.VISIBLE);
        else
            viewHolder.tv_discount.setVisibility(View.GONE);

        // Listeners are set again on every bind because holders are recycled across items.
        viewHolder.rlFlashSaleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageControl.toGoodsDetailsActivity(context, flashGoods.goods_id, "FlashSale", "flashsales");
            }
        });
        // Runs last so its status-specific visibilities override the ones set above.
        setGoodsStatus(viewHolder, flashGoods);

    }

    /**
     * The first three lines reset state a recycled holder may carry from another item. For a
     * status other than -1, 0 or 1, only these resets apply, so the button keeps the text,
     * background and listener from its previous binding.
     */
    private void setGoodsStatus(final RecyclerViewItemHolder viewHolder, final ResFSGoodsInfoBean flashGoods) {
        viewHolder.pb.setVisibility(View.GONE);
        viewHolder.tv_grab.setVisibility(View.VISIBLE);
        viewHolder.tv_grab.setTextColor(context.getResources().getColor(R.color.White));

        switch (flashGoods.status) {
            case -1://invalid
                viewHolder.tv_grab.setVisibility(View.GONE);
                // Invalid items hide the button and all three counters, again with INVISIBLE to
                // keep the row height.
                viewHolder.tvFollowingPeople.setVisibility(View.INVISIBLE);
                viewHolder.tvGoodsStock.setVisibility(View.INVISIBLE);
                viewHolder.tvGoodsLeft.setVisibility(View.INVISIBLE);
                break;
            case 0://not start
                // Before the sale, the stock text shows, the remaining-share label is hidden, and
                // the follower count shows only when nonzero.
                viewHolder.tvFollowingPeople.setVisibility(flashGoods.reminder_num == 0 ? View.INVISIBLE : View.VISIBLE);
                viewHolder.tvGoodsStock.setVisibility(View.VISIBLE);
                viewHolder.tvGoodsLeft.setVisibility(View.INVISIBLE);
                // is_reminder of 1 means a reminder is already set, so the button offers
                // cancelling; this path does no login check.
                if (1 == flashGoods.is_reminder) {//already followed the event
                    viewHolder.tv_grab.setTextColor(context.getResources().getColor(R.color.color_fc447));
                    viewHolder.tv_grab.setText(context.getString(R.string.text_cancel_remind));
                    viewHolder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_greenboard);

                    viewHolder.tv_grab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            cancelRemind(flashGoods);
                        }
                    });

                } else {
                    viewHolder.tv_grab.setText(context.getString(R.string.text_remind_me));
                    viewHolder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_green);
                    viewHolder.tv_grab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            // An empty member id means nobody is logged in, so the login screen
                            // opens, started from the application instance, and no request is
                            // sent.
                            if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                                KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                            } else {
                                setRemind(flashGoods);
                            }
                        }
                    });
                }
                break;
            case 1://in progress
                viewHolder.tvGoodsStock.setVisibility(View.INVISIBLE);
                viewHolder.tvGoodsLeft.setVisibility(View.VISIBLE);
                viewHolder.tvFollowingPeople.setVisibility(View.GONE);
                // Below 100 the bar and the coloured label show 100 minus rate_progress, e.g. 30
                // gives bar progress 70 and a label fraction of 0.7. At 100 or above, the row
                // shows sold out with a grey button.
                if (flashGoods.rate_progress < 100) {
                    viewHolder.pb.setProgress(100 - flashGoods.rate_progress);
                    viewHolder.tvGoodsLeft.setProgress((100 - flashGoods.rate_progress) / 100f);
                    viewHolder.pb.setVisibility(View.VISIBLE);
                    viewHolder.tv_grab.setText(context.getString(R.string.text_grab_it));
                    viewHolder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_red);
                } else {
                    viewHolder.pb.setVisibility(View.GONE);
                    viewHolder.tv_grab.setText(context.getString(R.string.text_sold_out));
                    viewHolder.tvGoodsLeft.setVisibility(View.GONE);
                    viewHolder.tv_grab.setBackgroundResource(R.drawable.shape_btn_bg_gray);
                }
                // While the sale runs, the button opens goods details whether or not the item is
                // sold out.
                viewHolder.tv_grab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        PageControl.toGoodsDetailsActivity(context, flashGoods.goods_id, "FlashSale", "flashsales");

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The null check is defensive; the constructor already guarantees a list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public ImageView iv_pic;
        public TextView tvFollowingPeople, tvGoodsStock;
        public ColorTrackTextView tvGoodsLeft;
        public TextView tv_goods_name;
        public TextView tv_goods_price;
        public TextView tv_origin_price;
        public TextView tv_grab;
        public TextView tv_discount;
        public RelativeLayout rlFlashSaleItem;
        public ProgressBar pb;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_origin_price = (TextView) itemView.findViewById(R.id.tv_origin_price);
            tv_grab = (TextView) itemView.findViewById(R.id.tv_grab);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            rlFlashSaleItem = (RelativeLayout) itemView.findViewById(R.id.rlFlashSaleItem);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            tvFollowingPeople = (TextView) itemView.findViewById(R.id.tv_following_people);
            tvGoodsStock = (TextView) itemView.findViewById(R.id.tv_goods_stock);
            tvGoodsLeft = (ColorTrackTextView) itemView.findViewById(R.id.tv_goods_left);
        }
    }

    /**
     * Sends a PushReminder event whose statusOperation is "true" or "false". Any Exception from
     * tracking is caught so it does not reach the request callbacks.
     */
    private static void trackEvent(String statusOperation) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("statusOperation", statusOperation);
            KiliTracker.getInstance().trackEvent("PushReminder", properties);
        } catch (Exception e) {

        }
    }

    private void setRemind(final ResFSGoodsInfoBean flashGoods) {
        boolean isOpenAllowRemind = true;
        // Below KitKat the check is skipped and notifications count as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isOpenAllowRemind = NotificationUtil.isNotificationEnabled(context);
        }
        // With notifications off, only the dialog is shown and no request is sent. OK opens the
        // notification settings, and the user must tap the button again afterwards.
        if (!isOpenAllowRemind) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.dialog_content_opennotify);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationUtil.gotoSet(context);
                    // Records the dialog button press with the analytics SDK.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).setNegativeButton(R.string.btn_cancel, null).create().show();

            return;
        }


        // Both callbacks close this loading dialog, so it closes on error and on every reply.
        context.weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        params.put("date", scene.date);
        params.put("hour", scene.hour);
        params.put("goods_id", flashGoods.goods_id);
        ApiAgent.proxyPost(context, "/buyer/v1/siteCode/flashsales/remind", params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                context.cancelWeiXinDialog();
                trackEvent("false");
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                context.cancelWeiXinDialog();
                if (responseResult != null) {
                    // Only code 200 counts as success. The returned "total" replaces the follower
                    // count, and is_reminder 1 makes the rebound row show the cancel button.
                    if (responseResult.code == 200) {
                        trackEvent("true");
                        String json = responseResult.getSafeJsonObjectDatas();
                        JSONObject object = JSONObject.parseObject(json);
                        flashGoods.reminder_num = object.getInteger("total");
                        flashGoods.is_reminder = 1;
                        // flashGoods is the same object held in mList, so rebinding all rows picks
                        // up the new values.
                        notifyDataSetChanged();
                    } else {
                        trackEvent("false");
                        // The server's error text is toasted only when non-empty. A null reply,
                        // like a failed request, is tracked as "false" with no message.
                        if (!TextUtils.isEmpty(responseResult.error)) {
                            ToastUtil.toast(responseResult.error);
                        }
                    }
                } else {
                    trackEvent("false");
                }
            }
        });
    }

    /**
     * Unlike setRemind, this does no notification check and sends no tracking event. It uses the
     * same request fields against the cancel endpoint.
     */
    private void cancelRemind(final ResFSGoodsInfoBean flashGoods) {
        context.weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        params.put("date", scene.date);
        params.put("hour", scene.hour);
        params.put("goods_id", flashGoods.goods_id);
        ApiAgent.proxyPost(context, "/buyer/v1/siteCode/flashsales/remindCancel", params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                context.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                context.cancelWeiXinDialog();
                // A null reply or a failed request only closes the loading dialog, leaving the
                // item unchanged.
                if (responseResult != null) {
                    if (responseResult.code == 200) {
                        String json = responseResult.getSafeJsonObjectDatas();
                        JSONObject object = JSONObject.parseObject(json);
                        flashGoods.reminder_num = object.getInteger("total");
                        // Setting is_reminder to 0 makes the rebound row offer "remind me" again,
                        // with the server's new total as the count.
                        flashGoods.is_reminder = 0;
                        notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(responseResult.error)) {
                            ToastUtil.toast(responseResult.error);
                        }
                    }
                }
            }
        });
    }
}
