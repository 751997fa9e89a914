/*
 * Binds a list of redeemable goods rows, each showing picture, title, a price in cash and/or
 * reward coins, a struck-through normal price and a like checkbox. Whether a row is liked is kept
 * in the "redeem_goods" shared-preference store under its redeem_goods_id. Tapping the checkbox
 * changes the item's goods_like in place, updates that stored flag and posts the like or unlike to
 * the server through like(). refreshLikeNum lets the host force one row's displayed count and
 * rebind every row.
 */
package net.elrotia.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RedeemGoods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

public class SelectiveGoodsExchangeAdapter extends BaseAdapter {
    /**
     * The list passed to setDatas is kept as is, not copied. getView writes goods_like back into
     * its items, so the caller's objects see those changes; while the list is null, getCount
     * reports 0.
     */
    private List<RedeemGoods> datas;
    private LayoutInflater inflater;
    private Context mContext;

    public SelectiveGoodsExchangeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only stores the list and does not notify; the caller must refresh the list view afterwards,
     * for example through notifyDataSetChanged or refreshLikeNum.
     */
    public void setDatas(List<RedeemGoods> datas) {
        this.datas = datas;
    }

    /**
     * Set by refreshLikeNum; selectedGoodsId is cleared when the user toggles that row's like. They
     * override the displayed like count for the one row whose
     * redeem_goods_id equals selectedGoodsId.
     */
    private int likeNum;
    private String selectedGoodsId;
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row keeps the state of the item it last showed. Each price branch below
        // therefore sets the visibility of both price views, and the checked state is set on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selective_goods_exchange, viewGroup, false);
        }
        RedeemGoods data = datas.get(i);
        ImageView ivPic = (ImageView) MyViewHolder.get(convertView, R.id.iv_pic);
        TextView tvTitle = (TextView) MyViewHolder.get(convertView, R.id.tv_title);
        TextView tvRedeemCash = (TextView) MyViewHolder.get(convertView, R.id.tv_redeem_cash);
        TextView tvRedeemCashRewards = (TextView) MyViewHolder.get(convertView, R.id.tv_redeem_cash_rewards);
        TextView tvPriceOld = (TextView) MyViewHolder.get(convertView, R.id.tv_price_old);
        CheckBox cb_support = (CheckBox) MyViewHolder.get(convertView, R.id.cb_support);
        if (data != null) {
            tvTitle.setText(data.goods_title);
            ImageManager.load(mContext, data.goods_image.average_image, ivPic);
            // Both amounts are compared exactly through doubleValue, so any non-zero fraction
            // counts as a price. For example, cash 5 with rewards 0 takes the cash-only branch and
            // shows the currency sign followed by the formatted 5.
            if (data.redeem_cash.doubleValue() == 0.0 && data.redeem_cash_rewards.doubleValue() == 0.0) {
                //都是0的，两个都看不见
                tvRedeemCash.setVisibility(View.GONE);
                tvRedeemCashRewards.setVisibility(View.GONE);
            } else if (data.redeem_cash.doubleValue() == 0.0 && data.redeem_cash_rewards.doubleValue() != 0.0) {
                //cash是0，金币不是0，显示金币
                tvRedeemCash.setVisibility(View.GONE);
                tvRedeemCashRewards.setVisibility(View.VISIBLE);
                tvRedeemCashRewards.setText(KiliUtils.formatPrice(data.redeem_cash_rewards.toString()));
            } else if (data.redeem_cash.doubleValue() != 0.0 && data.redeem_cash_rewards.doubleValue() == 0.0) {
                //cash不是0，赏币是0，显示cash
                tvRedeemCash.setVisibility(View.VISIBLE);
                tvRedeemCashRewards.setVisibility(View.GONE);
                tvRedeemCash.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(data.redeem_cash.toString()));
            } else {
                //都不是0，显示两个
                tvRedeemCash.setVisibility(View.VISIBLE);
                tvRedeemCashRewards.setVisibility(View.VISIBLE);
                // The trailing " + " joins the reward-coin text to the cash text when both are
                // shown.
                tvRedeemCashRewards.setText(KiliUtils.formatPrice(data.redeem_cash_rewards.toString()) + " + ");
                tvRedeemCash.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(data.redeem_cash.toString()));
            }
            tvPriceOld.setText(KiliUtils.addDeleteLine(data.normal_price));
            cb_support.setText(data.goods_like + "");
            //设置选中状态
            if(SpUtil.getBoolean(MyShopApplication.getInstance(), "redeem_goods", data.redeem_goods_id)) {
                cb_support.setChecked(true);
            } else {
                cb_support.setChecked(false);
            }
            // The override is also written into goods_like, so a later toggle counts from it. With
            // goods_like 7, refreshLikeNum(12, this id) shows 12, and liking the row then shows
            // 13.
            if (data.redeem_goods_id.equals(selectedGoodsId)) {
                cb_support.setText(likeNum + "");
                data.goods_like = likeNum;
            } else {
                cb_support.setText(data.goods_like + "");
            }
        }

        // The listener is set again on each bind so that it captures this bind's item and
        // checkbox. The checkbox has already flipped its checked state by the time onClick runs.
        cb_support.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    // Clearing the override first keeps the next bind from putting likeNum back
                    // over the count the user just changed.
                    if (data.redeem_goods_id.equals(selectedGoodsId)) {
                        selectedGoodsId = null;
                    }
                    // A like adds 1 and stores the flag, while an unlike subtracts 1 and removes
                    // the key. The next bind then reads the new state from the store.
                    if(cb_support.isChecked()) {
                        data.goods_like += 1;
                        SpUtil.setBoolean(MyShopApplication.getInstance(), "redeem_goods", data.redeem_goods_id, true);
                    } else {
                        data.goods_like -= 1;
                        SpUtil.remove(MyShopApplication.getInstance(), "redeem_goods", data.redeem_goods_id);
                    }
                    cb_support.setText(data.goods_like + "");
                    // The server receives type 1 for a like and 0 for an unlike.
                    int likeType = cb_support.isChecked() ? 1 : 0;
                    like(likeType, data.goods_id, data.redeem_goods_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        });

        return convertView;
    }
    /**
     * Posts type, goods_id, redeem_goods_id and the login key as form parameters to the
     * redeem-like URL. On error the stack trace is printed, and the count and stored flag that the
     * caller already changed stay as they are.
     */
    public void like(int likeType, String goods_id, String redeem_goods_id) {
        String tag = Constant.URL_REDEEM_GOODS_LIKE;
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + likeType);
        params.put("goods_id", goods_id);
        params.put("redeem_goods_id", redeem_goods_id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils
                .post()
                .url(tag)
                .params(params)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult data) {
            }
        });
    }
    /**
     * Rebinds all rows. The override stays in effect for that goods id on every later bind until
     * this is called again or the user toggles that row's like.
     */
    public void refreshLikeNum(int likeNum, String selectGoodsId) {
        this.likeNum = likeNum;
        selectedGoodsId = selectGoodsId;
        notifyDataSetChanged();
    }
}
