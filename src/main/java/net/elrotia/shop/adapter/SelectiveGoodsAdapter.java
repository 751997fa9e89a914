/*
 * Feeds a ListView with selective goods, showing each item's image, plain-text title and
 * description, and a like checkbox with a count. The liked state is stored per item id in SpUtil
 * under "selectivegoods", so it is restored whenever a row is bound. A click changes the local
 * count and stored flag first and then posts fav or unfav to the server without using the reply.
 * The owning code can push a new count for one item through refreshLikeNum, which applies it once
 * on the next redraw.
 */
package net.elrotia.shop.adapter;

import android.text.Html;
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
import net.elrotia.shop.bean.GoodsSelective;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.selective.SelectiveGoodsSelectedFragment;

public class SelectiveGoodsAdapter extends BaseAdapter {
    /**
     * Inflates from the application context rather than the fragment's, so rows use the
     * application theme.
     */
    private LayoutInflater         inflater = LayoutInflater.from(MyShopApplication.getInstance());
    private List<GoodsSelective>   goodsList;
    private SelectiveGoodsSelectedFragment fragment;

    public SelectiveGoodsAdapter(SelectiveGoodsSelectedFragment fragment,List<GoodsSelective> goodsList) {
        this.goodsList = goodsList;
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty here, though getItem and getView still index it
        // directly.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView passes one, so every field below must be set on
        // each call to clear the previous row's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selective_goods, parent, false);
        }
        final GoodsSelective goods = goodsList.get(position);
        ImageView iv_item_selective_goods_pic           = MyViewHolder.get(convertView, R.id.iv_item_selective_goods_pic);
        TextView  tv_item_selective_goods_title         = MyViewHolder.get(convertView, R.id.tv_item_selective_goods_title);
        TextView tv_item_selective_goods_desc          = MyViewHolder.get(convertView, R.id.tv_item_selective_goods_desc);
        CheckBox cb_item_selective_goods_like           = MyViewHolder.get(convertView, R.id.cb_item_selective_goods_like);

        // Html.fromHtml parses markup and toString keeps only the text, so tags never reach the
        // TextView; an empty name clears the field.
        if (!KiliUtils.isEmpty(goods.goods_name))
            tv_item_selective_goods_title.setText(Html.fromHtml(goods.goods_name).toString());
        else tv_item_selective_goods_title.setText("");
        if (!KiliUtils.isEmpty(goods.short_desc))
           tv_item_selective_goods_desc.setText(Html.fromHtml(goods.short_desc).toString());
        else tv_item_selective_goods_desc.setText("");
        // The checked state is restored from storage on every bind, since a reused CheckBox keeps
        // the state of the row it showed before.
        if (SpUtil.getBoolean(MyShopApplication.getInstance(),"selectivegoods",goods.selected_goods_id)){
            cb_item_selective_goods_like.setChecked(true);
        }else{
            cb_item_selective_goods_like.setChecked(false);

        }

        // Applies a pushed count to the matching item once: for example, after refreshLikeNum(20,
        // "A") row A shows 20 and stores 20 in sham_goods_fav, and clearing selectedGoodsId makes
        // later binds show that stored value.
        if (goods.selected_goods_id.equals(selectedGoodsId)) {
            cb_item_selective_goods_like.setText("" + likeNum);
            goods.sham_goods_fav = likeNum;
            selectedGoodsId = null;
        } else {
            cb_item_selective_goods_like.setText("" + goods.sham_goods_fav);
        }
        ImageManager.load(convertView.getContext(), goods.goods_image_url, R.drawable.ic_goods_default, iv_item_selective_goods_pic);

        cb_item_selective_goods_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckBox toggles itself before its click listener runs, so this reads the new
                // state.
                boolean isChecked = cb_item_selective_goods_like.isChecked();
                if (isChecked) {
                    // Liking raises the local count and stores the flag, for example 12 to 13;
                    // unliking lowers it and removes the key, and nothing keeps the count at zero
                    // or above.
                    goods.sham_goods_fav++;
                    SpUtil.setBoolean(MyShopApplication.getInstance(),"selectivegoods",goods.selected_goods_id,true);
                } else {
                    goods.sham_goods_fav--;
                    SpUtil.remove(MyShopApplication.getInstance(),"selectivegoods",goods.selected_goods_id);
                }
                cb_item_selective_goods_like.setText("" + goods.sham_goods_fav);
                    // Sent after the local change; the stored flag and count are not rolled back
                    // if the request fails.
                    uploadLikeState(isChecked, goods);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    /**
     * Pending count and item id set by refreshLikeNum and used by the next matching getView.
     */
    private int likeNum;
    private String selectedGoodsId;

    /**
     * Posts the item id, "fav" or "unfav", and the login key; failures are only logged, and a
     * successful reply is ignored.
     */
    private void uploadLikeState(boolean isLike, GoodsSelective goodsSelective) {
        String             url    = Constant.URL_SELECTED_GOODS_FAV;
        Map<String, String> params = new HashMap<>();
        params.put("selected_goods_id", goodsSelective.selected_goods_id);
        if (isLike) {
            params.put("type", "fav");
        } else {
            params.put("type", "unfav");
        }
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post()//
                .url(url).params(params)//
                .build().execute(new CommonCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult response) {
            }
        });
    }

    /**
     * @param likeNum          点赞数量
     * @param selectedGoodsId 点赞的商品id
     */
    public void refreshLikeNum(int likeNum, String selectedGoodsId) {
        // Stores both values before notifying, so the redraw started by notifyDataSetChanged sees
        // them.
        this.likeNum = likeNum;
        this.selectedGoodsId = selectedGoodsId;
        notifyDataSetChanged();
    }
}
