/*
 * Lays out flash-sale goods as fixed-width cells, four across the screen width after a 53 dp
 * margin, each showing an image, the flash price and the discount.
 */
package net.elrotia.shop.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashGoods;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class HomeFlashSaleAdapter extends BaseQuickAdapter<FlashGoods, BaseViewHolder> {
    public HomeFlashSaleAdapter(int layoutResId, @Nullable List<FlashGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashGoods item) {
        int screenWidth = SystemHelper.getScreenWidth(mContext);
        // For a 1080 px screen where 53 dp is 159 px, (1080 - 159) / 4 = 230 px per cell, with
        // integer division dropping the remainder.
        int space = KiliUtils.dip2px(mContext, 53);
        int tile = screenWidth - space;
        int code_width = tile / 4;
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        lp.width = code_width;
        helper.itemView.setLayoutParams(lp);

        ImageView iv_home_flash_sale_img = helper.getView(R.id.iv_home_flash_sale_img);
        // goods_image goes through getWholeUrl before loading, and the discount text puts "OFF" on
        // a second line under the value.
        ImageManager.load(mContext, KiliUtils.getWholeUrl(item.goods_image), R.drawable.ic_goods_default, iv_home_flash_sale_img);
        helper.setText(R.id.tv_home_flash_sale_price, KiliUtils.getCurrencySign() + KiliUtils.formatPrice(item.flash_price));
        helper.setText(R.id.tv_home_flash_sale_discount, item.discount + "\nOFF");

    }
}
