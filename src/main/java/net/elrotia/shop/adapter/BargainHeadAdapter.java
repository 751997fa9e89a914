/*
 * Renders one header cell holding a ViewFlipper of recent bargain notices, with one child per
 * entry in the supplied user list. The vlayout DelegateAdapter uses the layout helper passed to
 * the constructor and inflates a single holder. On bind, the flipper's children are rebuilt from
 * the list, each showing a masked user name, the goods name and a rounded avatar.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.text.MessageFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainUserBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;

public class BargainHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BargainUserBean.BargainUserItemBean> bargainUserList;
    private LayoutHelper mHelper;

    public BargainHeadAdapter(Context context, List<BargainUserBean.BargainUserItemBean> bargainUserList, LayoutHelper helper) {
        this.bargainUserList = bargainUserList;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargainhead, parent, false);
        return new BargainHeadAdapter.RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerHolder, int position) {
        BargainHeadAdapter.RecyclerViewItemHolder holder = (BargainHeadAdapter.RecyclerViewItemHolder) recyclerHolder;

        // Bind may run again on the same holder, so the old notice children are cleared first;
        // without this, each rebind would append a second copy of every notice.
        holder.marqueeView.removeAllViews();
        // A null or empty list leaves the flipper with no children, while the header cell itself
        // still shows because the item count is fixed at one.
        if (bargainUserList != null && bargainUserList.size() > 0) {
            for (int i = 0; i < bargainUserList.size(); i++) {
                View noticelayout = View.inflate(context, R.layout.item_noticelayout, null);
                TextView textView = noticelayout.findViewById(R.id.tv_notice);
                String userNameStr = "";
                if (!TextUtils.isEmpty(bargainUserList.get(i).userName)) {
                    // A name longer than three characters keeps only its first three and gains a
                    // mask, so "Alexander" becomes "Ale***". A name of three or fewer characters
                    // is shown whole, and an empty or null name yields an empty string.
                    if (bargainUserList.get(i).userName.length() > 3) {
                        userNameStr = bargainUserList.get(i).userName.substring(0, 3) + "***";
                    } else {
                        userNameStr = bargainUserList.get(i).userName;
                    }
                }

                // An empty or null goods name falls back to an ellipsis.
                String goodsNameStr = "...";
                if (!TextUtils.isEmpty(bargainUserList.get(i).goodsName)) {
                    goodsNameStr = bargainUserList.get(i).goodsName;
                }
                // The string resource is used as a MessageFormat pattern, with the masked name as
                // argument 0 and the goods name as argument 1.
                textView.setText(MessageFormat.format(context.getResources().getString(R.string.text_bargain_userinfo), userNameStr, goodsNameStr));
                ImageView imageView = noticelayout.findViewById(R.id.iv_notice);
                // Loads into a rounded-image target wrapping the notice's ImageView, passing the
                // active user-head drawable as the fallback image.
                ImageManager.load(context, bargainUserList.get(i).userLogo, new MyGlideRoundImageTarget(imageView), R.drawable.ic_userhead_active);
                holder.marqueeView.addView(noticelayout);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one cell: the whole list lives inside the single flipper rather than as separate
        // rows.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ViewFlipper marqueeView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            marqueeView = itemView.findViewById(R.id.marquee_view);
        }
    }
}
