/*
 * Binds the home shortcut grid, where each KongKimViewBean fills a cell with two stacked slots.
 * Each slot has an icon, a name and an optional New or Hot label. Cell width depends on how many
 * items the adapter holds, and taps on either slot container are reported as child clicks rather
 * than item clicks.
 */
package net.elrotia.shop.ui.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.KongKimViewBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class KongKimHomeAdapter extends BaseQuickAdapter<KongKimViewBean, BaseViewHolder> {

    public KongKimHomeAdapter(int layoutResId, @Nullable List<KongKimViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KongKimViewBean item) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Up to four items share the width evenly, and five or more always divide it by five. With
        // a 1080 px screen and 20 dp as 60 px, 3 items give 340 px each and 8 give 204 px. convert
        // runs only for existing items, so the divisor is at least one.
        int dataSize = getData().size() <= 4 ? getData().size() : 5;
        lp.width = (SystemHelper.getScreenWidth(mContext) - KiliUtils.dip2px(mContext, 10 + 10)) / dataSize;
        holder.itemView.setLayoutParams(lp);

        holder.setText(R.id.tv_kong_kim_desc1, item.name1);
        // Both containers are registered as child views, so the owner's item-child click listener
        // tells the two slots apart by view id.
        holder.addOnClickListener(R.id.ctl_one_container);
        holder.addOnClickListener(R.id.ctl_two_container);

        // The second slot's name is hidden when empty; setVisible(false) makes it invisible, so it
        // keeps its space.
        if (!TextUtils.isEmpty(item.name2)) {
            holder.setVisible(R.id.tv_kong_kim_desc2, true);
            holder.setText(R.id.tv_kong_kim_desc2, item.name2);
        } else {
            holder.setVisible(R.id.tv_kong_kim_desc2, false);
        }

        ImageManager.load(mContext, item.icon_url1, R.drawable.shape_circle_gray, (ImageView) holder.getView(R.id.iv_kong_kim_icon1));
        // The second icon's visibility depends on url2 being non-empty, while the image it loads
        // is icon_url2.
        if (!TextUtils.isEmpty(item.url2)) {
            holder.setVisible(R.id.iv_kong_kim_icon2, true);
            ImageManager.load(mContext, item.icon_url2, R.drawable.shape_circle_gray, (ImageView) holder.getView(R.id.iv_kong_kim_icon2));
        } else {
            holder.setVisible(R.id.iv_kong_kim_icon2, false);
        }

        if (TextUtils.isEmpty(item.label_type_desc1)) {
            holder.setVisible(R.id.tv_kong_kim_new1, false);
        } else {
            holder.setVisible(R.id.tv_kong_kim_new1, true);
            // Only the exact texts "New" (green background) and "Hot" show the label. Any other
            // non-empty text hides it, as an empty one does, and the second slot follows the same
            // rules.
            if ("New".equals(item.label_type_desc1)) {
                holder.setBackgroundRes(R.id.tv_kong_kim_new1, R.drawable.shape_home_tips_icon_green);
                holder.setText(R.id.tv_kong_kim_new1, item.label_type_desc1);
            } else if ("Hot".equals(item.label_type_desc1)) {
                holder.setBackgroundRes(R.id.tv_kong_kim_new1, R.drawable.shape_home_tips_icon);
                holder.setText(R.id.tv_kong_kim_new1, item.label_type_desc1);
            } else {
                holder.setVisible(R.id.tv_kong_kim_new1, false);
            }
        }

        // The cash icons stay hidden for both slots on every bind.
        holder.setVisible(R.id.iv_kong_kim_cash1, false);

        if (TextUtils.isEmpty(item.label_type_desc2)) {
            holder.setVisible(R.id.tv_kong_kim_new2, false);
        } else {
            holder.setVisible(R.id.tv_kong_kim_new2, true);
            if ("New".equals(item.label_type_desc2)) {
                holder.setBackgroundRes(R.id.tv_kong_kim_new2, R.drawable.shape_home_tips_icon_green);
                holder.setText(R.id.tv_kong_kim_new2, item.label_type_desc2);
            } else if ("Hot".equals(item.label_type_desc2)) {
                holder.setBackgroundRes(R.id.tv_kong_kim_new2, R.drawable.shape_home_tips_icon);
                holder.setText(R.id.tv_kong_kim_new2, item.label_type_desc2);
            } else {
                holder.setVisible(R.id.tv_kong_kim_new2, false);
            }
        }

        holder.setVisible(R.id.iv_kong_kim_cash2, false);

    }
}
