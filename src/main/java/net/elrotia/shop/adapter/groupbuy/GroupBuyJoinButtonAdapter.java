/*
 * Drives the single action button on the group-buy result screen as a one-row vlayout section. The
 * button's label comes from the first string in mData, and that label alone decides both the
 * animation and what a click does. The invite label gets a pop-in and then an endless pulse.
 * Clicks call back into GroupBuyResultActivity to share, restart the group, pay or join, and a
 * user with no member ID is sent to the login screen instead.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;

public class GroupBuyJoinButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as the activity because the click handler calls its shareToInvite, restartGroup,
     * getNet_payInfo and toJoin methods, and the animation checks isFinishing on it.
     */
    private GroupBuyResultActivity context;
    private LayoutHelper mHelper;
    /**
     * Only the first entry is used, as the button label.
     */
    private List<String> mData;

    public GroupBuyJoinButtonAdapter(GroupBuyResultActivity context, List<String> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuyhead_button, parent, false);
        //返回一个Item布局的ViewHolder
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //为Item上的控件填充数据
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        ((RecyclerViewItemHolder) holder).btnShare.setText(mData.get(0));
        // Any earlier pulse is stopped before the label is checked, so a rebound button whose
        // label is no longer the invite text stops animating.
        clearAnim(viewHolder.btnShare);
        // The visible label is compared with the string resource's text, so mData's first entry
        // must equal that text exactly for the animation to start.
        if (context.getResources().getString(R.string.text_mine_invite_friends).equals(viewHolder.btnShare.getText().toString())) {
            startAnim(viewHolder.btnShare);
        }
        viewHolder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty member ID starts LoginNewActivity from the application instance, and
                // none of the button actions run.
                if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                    KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                } else {
                    // Both tracked events send enterSource set to the group-buy result traffic
                    // source.
                    Map<String, Object> trackerParams = new HashMap<>();
                    trackerParams.put("enterSource", NewConstant.trafficSourceName.GroupBuyResult);
                    // The label is read again at click time and checked in order. The invite label
                    // tracks a share event and then shares. The restart label tracks a restart
                    // event and then restarts the group. The to-pay label requests payment info
                    // without a tracking event, and any other label joins the group.
                    if (context.getResources().getString(R.string.text_mine_invite_friends).equals(viewHolder.btnShare.getText().toString())) {
                        KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyResultToShare, trackerParams);
                        context.shareToInvite();
                    } else if (context.getResources().getString(R.string.text_groupbuy_restartnew).equals(viewHolder.btnShare.getText().toString())) {
                        KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyResultReStart, trackerParams);
                        context.restartGroup();
                    } else if (context.getResources().getString(R.string.text_groupbuy_topay).equals(viewHolder.btnShare.getText().toString())) {
                        context.getNet_payInfo();
                    } else {
                        context.toJoin();
                    }
                }
                // The analytics click is reported for every tap, whether or not the user is logged
                // in.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Clears only when an animation is attached; a null view is ignored.
     */
    private void clearAnim(View share) {
        if (share != null && share.getAnimation() != null) {
            if (share.getAnimation() != null) {
                share.clearAnimation();
            }
        }
    }

    /**
     * Runs in two phases. First comes a 300 ms pop-in scaling from 0 to 1.1 about the view's
     * centre. When it ends, a pulse between 1.0 and 1.1 starts, 300 ms each way, reversing and
     * repeating until clearAnim is called.
     */
    private void startAnim(View share) {
        if (share == null) {
            return;
        }
        ScaleAnimation shareAnim;
        shareAnim = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shareAnim.setDuration(300);
        shareAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No pulse is started once the activity is finishing.
                if (context.isFinishing()) {
                    return;
                }
                ScaleAnimation shareAnim1 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                shareAnim1.setDuration(300);
                shareAnim1.setRepeatMode(android.view.animation.Animation.REVERSE);
                shareAnim1.setRepeatCount(android.view.animation.Animation.INFINITE);
                // The pulse is attached to the view first so that clearAnim can find and stop it
                // on the next bind.
                share.setAnimation(shareAnim1);
                share.startAnimation(share.getAnimation());

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        share.startAnimation(shareAnim);
    }

    @Override
    public int getItemCount() {
        // One button row when mData has any entry, and none when it is empty.
        return mData.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public Button btnShare;

        public RecyclerViewItemHolder(@NonNull View itemView) {

            super(itemView);
            btnShare = itemView.findViewById(R.id.btnShare);
        }
    }
}
