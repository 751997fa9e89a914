/*
 * Binds a vlayout section of bargain goods cards, each with a name, a formatted market price, a
 * free-count text, an image and a bargain button. The price and count texts come from
 * string-resource patterns filled by MessageFormat. Tapping the button sends a logged-out user to
 * LoginNewActivity. Otherwise it stores the item on the hosting BargainActivity and shows the
 * address dialog. Tapping the card itself opens BargainGoodsInfoActivity for that goods.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.bargain.AddressListDialogFragment;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.bargain.BargainGoodsInfoActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;

public class BargainGoodsListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<BargainGoodsBean.BargainGoodsItemBean> mData;
    private LayoutHelper mHelper;
    /**
     * Must be a BargainActivity whenever a logged-in user taps the bargain button, because the
     * click handler casts it to that type.
     */
    private Context context;

    public BargainGoodsListAdapter(Context context, List<BargainGoodsBean.BargainGoodsItemBean> datas, LayoutHelper layoutHelper) {
        this.mData = datas;
        this.mHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargaingoods_list, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        // Name, price, count text and image are set on every bind with no empty checks, so a
        // recycled card never keeps values from a previous item. The price pattern is filled with
        // the result of formatPrice2, and the count pattern with displayTotalNum.
        BargainGoodsBean.BargainGoodsItemBean bargainGoodsItemBean = mData.get(position);
        //设置商品名称
        recyclerViewItemHolder.tvGoodsName.setText(bargainGoodsItemBean.goodsName);
        //设置商品价格
        recyclerViewItemHolder.tvGoodsPrice.setText(MessageFormat.format(context.getResources().getString(R.string.text_bargain_marketprice), KiliUtils.formatPrice2(bargainGoodsItemBean.goodsPrice)));
        //包免费数量
        recyclerViewItemHolder.tvGetFree.setText(MessageFormat.format(context.getResources().getString(R.string.text_bargain_getfree), bargainGoodsItemBean.displayTotalNum));
        //设置商品图片
        ImageManager.load(context, bargainGoodsItemBean.goodsListImg, R.drawable.ic_goods_default, recyclerViewItemHolder.imageGoodsPic);

        // Both listeners are set again on each bind, so they capture the item currently at this
        // position and not one from a previous use of the holder.
        recyclerViewItemHolder.btBargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录时跳转登录页
                String loginKey_ = MyShopApplication.getInstance().getLoginKey();
                // An empty or null login key counts as logged out. The login screen is then
                // started through KiliUtils.startAct with the application instance rather than the
                // activity.
                if (TextUtils.isEmpty(loginKey_)) {
                    KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                } else {
                    //保存商品信息并弹出地址选择对话框
                    BargainActivity activity = (BargainActivity) context;
                    // The item is stored on the activity before the dialog is shown. The dialog is
                    // then shown through the activity's framework FragmentManager under the tag
                    // "AddressListDialog". If the context is not a BargainActivity, the cast above
                    // throws ClassCastException.
                    activity.beforeCommitSaveGoodsInfo(bargainGoodsItemBean);
                    AddressListDialogFragment.newInstanceWithPickUp().show(activity.getFragmentManager(), "AddressListDialog");

                }
                // The click is reported to the analytics helper in both branches, after the
                // navigation or dialog has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        recyclerViewItemHolder.llBargainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods detail page using the card's goodsId and goodsDetailRId.
                BargainGoodsInfoActivity.jumpBargainGoodsInfoActivity(context, bargainGoodsItemBean.goodsId, bargainGoodsItemBean.goodsDetailRId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per list entry. The list is the one passed to the constructor, held by
        // reference.
        return mData.size();
    }

    /**
     * Holds the card's views, looked up once from item_bargaingoods_list when the holder is
     * created.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llBargainView;//最外层容器
        public ImageView imageGoodsPic;//商品图片
        public TextView tvGoodsName; //商品名称
        public TextView tvGoodsPrice; //商品价格
        public TextView tvGetFree;//活动免费数目
        public Button btBargin; //砍价按钮

        public RecyclerViewItemHolder(View view) {
            super(view);
            llBargainView = view.findViewById(R.id.ll_bargain_view);
            imageGoodsPic = (ImageView) view.findViewById(R.id.imageGoodsPic);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_GoodsName);
            tvGoodsPrice = (TextView) view.findViewById(R.id.tv_marketprice);
            tvGetFree = (TextView) view.findViewById(R.id.tv_getfree);
            btBargin = (Button) view.findViewById(R.id.btn_bargain);
        }

    }


}
