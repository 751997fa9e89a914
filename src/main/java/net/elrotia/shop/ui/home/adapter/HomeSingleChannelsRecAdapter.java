/*
 * Binds channel items as cells a quarter of the usable screen width wide, each showing a price and
 * a goods image.
 */
package net.elrotia.shop.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.home.bean.HomeTwoChannelsBean;

public class HomeSingleChannelsRecAdapter extends BaseQuickAdapter<HomeTwoChannelsBean.ItemsBean, BaseViewHolder> {
    public HomeSingleChannelsRecAdapter(int layoutResId, @Nullable List<HomeTwoChannelsBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTwoChannelsBean.ItemsBean item) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // 47 dp (6 + 35 + 6) comes off the screen width before dividing by four. At 1080 px, with
        // 47 dp as 141 px, (1080 - 141) / 4 = 234 px.
        lp.width = (SystemHelper.getScreenWidth(mContext) - KiliUtils.dip2px(mContext, 6 + 35 + 6)) / 4;
        helper.itemView.setLayoutParams(lp);
        // The numeric goods price is passed to formatPrice as a String via String.valueOf and
        // prefixed with the currency sign.
        helper.setText(R.id.tv_item_single_channels_price, KiliUtils.getCurrencySign() + KiliUtils.formatPrice(String.valueOf(item.getGoodsPrice())));
        ImageManager.load(helper.itemView.getContext(), item.getGoodsImage(),
                R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_item_single_channels));
    }
}
