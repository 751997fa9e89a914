/*
 * Fills rows of a bargain record list in a vlayout section. Each row shows an icon, a name and the
 * amount cut, written as the currency sign followed by cutPrice. recordType decides how the icon
 * and name are filled. Type 0 uses the row's own logo and name, falling back to the logged-in
 * user's head image and name held by MyShopApplication. Type 1 shows a fixed icon and the text
 * "system", and any other type shows the row's logo with a masked name.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainDiscussBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.MyShopApplication;

public class BargainDiscussAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor. getItemCount and onBindViewHolder both read it.
     */
    private List<BargainDiscussBean.BargainDiscussItemBean> bargainDiscussList;
    private LayoutHelper mHelper;
    private Context context;

    public BargainDiscussAdapter(Context context, List<BargainDiscussBean.BargainDiscussItemBean> datas, LayoutHelper layoutHelper) {
        this.bargainDiscussList = datas;
        this.mHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noticelayout, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        // A null entry binds nothing, while a non-null entry always gets its price text.
        BargainDiscussBean.BargainDiscussItemBean bargainDiscussItemBean = bargainDiscussList.get(position);
        if (bargainDiscussItemBean != null) {
            // Plain string concatenation, so cutPrice appears exactly as stored, with no number
            // formatting here.
            recyclerViewItemHolder.tvPrice.setText(KiliUtils.getCurrencySign() + bargainDiscussItemBean.cutPrice);
            if (bargainDiscussItemBean.recordType == 0) {
                // Type 0 prefers the row's own logo. Only an empty or null logo falls back to the
                // application's stored head image.
                if (!TextUtils.isEmpty(bargainDiscussItemBean.userLogo)) {
                    ImageManager.load(context, bargainDiscussItemBean.userLogo, new MyGlideRoundImageTarget(recyclerViewItemHolder.ivNotice), R.drawable.ic_userhead_active);
                } else {
                    ImageManager.load(context, MyShopApplication.getInstance().getUserHeadImg(), new MyGlideRoundImageTarget(recyclerViewItemHolder.ivNotice), R.drawable.ic_userhead_active);
                }
                // Type 0 names are shown in full, without the masking used for other types. An
                // empty name falls back to the stored user name.
                if (!TextUtils.isEmpty(bargainDiscussItemBean.userName)) {
                    recyclerViewItemHolder.tvNotice.setText(bargainDiscussItemBean.userName);
                } else {
                    recyclerViewItemHolder.tvNotice.setText(MyShopApplication.getInstance().getUserName());
                }
            } else if (1 == bargainDiscussItemBean.recordType) {
                // System records use a local drawable and a fixed label, so no image is loaded
                // over the network.
                recyclerViewItemHolder.ivNotice.setImageResource(R.drawable.ic_male);
                recyclerViewItemHolder.tvNotice.setText("system");
            } else {
                ImageManager.load(context, bargainDiscussList.get(position).userLogo, new MyGlideRoundImageTarget(recyclerViewItemHolder.ivNotice), R.drawable.ic_userhead_active);

                //添加判断，当用户名字超过三个字符，显示前3个字符+*** 占位符
                String userName = "";
                // Same masking as the other types' names: "abcdef" becomes "abc***". Three or
                // fewer characters are kept, and an empty or null name gives empty text.
                if (!TextUtils.isEmpty(bargainDiscussItemBean.userName)) {
                    if (bargainDiscussItemBean.userName.length() > 3) {
                        userName = bargainDiscussItemBean.userName.substring(0, 3) + "***";
                    } else {
                        userName = bargainDiscussItemBean.userName;
                    }
                }
                recyclerViewItemHolder.tvNotice.setText(userName);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry, including null entries.
        return bargainDiscussList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tvNotice;//主题文字
        public TextView tvPrice;//刀价格
        public ImageView ivNotice;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tvNotice = (TextView) view.findViewById(R.id.tv_notice);
            tvPrice = view.findViewById(R.id.tv_price);
            ivNotice = view.findViewById(R.id.iv_notice);
            // The price view is made visible once, when the holder is created. Binding never
            // changes its visibility.
            tvPrice.setVisibility(View.VISIBLE);
        }

    }
}
