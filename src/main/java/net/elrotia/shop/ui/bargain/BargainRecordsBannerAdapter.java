/*
 * Feeds a RecyclerView with the records of people who helped cut a price, showing each one's
 * avatar, the amount cut and a name. Emails and phone numbers are partly hidden. With more than
 * one record it reports a huge item count and wraps positions with a modulo, so the list can
 * scroll as an endless loop.
 */
package net.elrotia.shop.ui.bargain;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainDiscussBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.StringUtils;

public class BargainRecordsBannerAdapter extends RecyclerView.Adapter<BargainRecordsBannerAdapter.BargainRecordsViewHolder> {
    private Context mContext;
    private List<BargainDiscussBean.BargainDiscussItemBean> mDatas;

    public BargainRecordsBannerAdapter(Context context, List<BargainDiscussBean.BargainDiscussItemBean> discussBeanList) {
        mContext = context;
        mDatas = discussBeanList;
    }

    @NonNull
    @Override
    public BargainRecordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_records, parent, false);
        return new BargainRecordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BargainRecordsViewHolder holder, int position) {
        // The modulo maps the huge position range back onto the real list; with 3 records,
        // position 7 binds record 1.
        BargainDiscussBean.BargainDiscussItemBean bargainDiscussItemBean = mDatas.get(position % mDatas.size());
        // The default header drawable is passed along with the logo URL, for use when there is no
        // avatar to show.
        ImageManager.load(mContext, bargainDiscussItemBean.userLogo, R.drawable.img_account_header_default, holder.ivHelpBargainAvatar);
        holder.tvHelpBargainedAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPriceWithDecimal(bargainDiscussItemBean.cutPrice));
        String userName = bargainDiscussItemBean.userName;
        if (!TextUtils.isEmpty(userName)) {
            // Keeps the first half of a matching name (integer division) and then adds "****"; a
            // 10-character phone number keeps its first 5 characters.
            if (StringUtils.isEmailValid(userName) || StringUtils.isPhoneNumber(userName)) {
                userName = userName.substring(0, (int) Math.floor(userName.length() / 2)) + "****";
            }
        } else {
            // A null or empty name is shown as "Anonymous User".
            userName = "Anonymous User";
        }
        holder.tvHelpBargainName.setText(userName);
    }

    @Override
    public int getItemCount() {
        // 设置一个很大的数字,模拟无限轮播
        return mDatas.size() > 1 ? Integer.MAX_VALUE : mDatas.size();
    }

    /**
     * Looks up the avatar, name and amount views once per row, so binding does not repeat
     * findViewById.
     */
    public static class BargainRecordsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHelpBargainAvatar;
        TextView tvHelpBargainName;//helpBargainName
        TextView tvHelpBargainedAmount;//helpBargainedAmount

        public BargainRecordsViewHolder(View itemView) {
            super(itemView);
            ivHelpBargainAvatar = (ImageView) itemView.findViewById(R.id.iv_help_bargain_avatar);
            tvHelpBargainName = (TextView) itemView.findViewById(R.id.tv_help_bargain_name);
            tvHelpBargainedAmount = (TextView) itemView.findViewById(R.id.tv_help_bargained_amount);

        }
    }
}
