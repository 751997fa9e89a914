/*
 * Shows a comment already submitted for a courier, with no way to change it. The DriverCommentBean
 * from the launching intent fills the avatar, the name, the star rating with its text notice, the
 * chosen tags and the written comment. initView binds the views and loads that bean, and initData
 * draws everything from it. Each part is guarded on its own, so a missing body info, base info,
 * tag list or comment text only leaves that part as the layout defines it.
 */
package net.elrotia.shop.ui.rider;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DriverCommentBean;
import net.elrotia.shop.bean.driver.DriverCommentChoiceTagItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.CircleImageView;
import com.elrotia.widgets.flow.FlowLayout;

public class HistoryCommentActivity extends BaseActivity {
    private ImageView ivBack;

    private AppCompatRatingBar rb;
    private FlowLayout flowTags;
    private TextView tvStarNotice, tvDriverName, tvLastComment;
    private CircleImageView ivAvator;
    private LinearLayout llComentInfo;
    private View line_promotion_gift;

    private DriverCommentBean driverCommentBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_comment);
        flowTags = (FlowLayout) findViewById(R.id.flow_tags);

        rb = (AppCompatRatingBar) findViewById(R.id.rb);
        tvStarNotice = (TextView) findViewById(R.id.tvStarNotice);
        ivAvator = (CircleImageView) findViewById(R.id.ivAvatar);
        tvDriverName = (TextView) findViewById(R.id.tvDriverName);
        tvLastComment = (TextView) findViewById(R.id.tvLastComment);
        line_promotion_gift = findViewById(R.id.line_promotion_gift);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llComentInfo = (LinearLayout) findViewById(R.id.llComentInfo);
        ivBack.setOnClickListener(this);
        getIntentData();
    }

    /**
     * When the "mdata" extra is absent the bean stays null, and initData then draws nothing.
     */
    private void getIntentData() {
        if (null != getIntent()) {
            Intent intent = getIntent();
            if (intent.hasExtra("mdata")) {
                driverCommentBean = (DriverCommentBean) intent.getSerializableExtra("mdata");
            }
        }
    }


    /**
     * A score outside 1 to 5 matches no case and leaves the notice text from the layout.
     */
    private void setStarNotice(int starNum) {
        switch (starNum) {
            case 1:
                tvStarNotice.setText("1 Star(Very Unsatisfied)");
                break;
            case 2:
                tvStarNotice.setText("2 Star(Unsatisfied)");
                break;
            case 3:
                tvStarNotice.setText("3 Star(Average)");
                break;
            case 4:
                tvStarNotice.setText("4 Star(Satisfied)");
                break;
            case 5:
                tvStarNotice.setText("5 Star(Very Satisfied)");
                break;
        }
    }

    private void resetTags(List<DriverCommentChoiceTagItemBean> tagsList) {
        flowTags.removeAllViews();
        for (int i = 0; i < tagsList.size(); i++) {
            // Null items and tags with empty text are skipped, so they produce no blank chip.
            if (tagsList.get(i)!=null && !TextUtils.isEmpty(tagsList.get(i).tagContents)) {
                flowTags.addView(getTagView(tagsList.get(i)));
            }
        }
    }

    /**
     * Every chip is inflated with the selected style and gets no click listener, so tags cannot be
     * toggled on this screen.
     */
    private View getTagView(DriverCommentChoiceTagItemBean itemTag) {
        TextView selectedTag = (TextView) View.inflate(HistoryCommentActivity.this, R.layout.item_tag_selected, null);
        selectedTag.setText(itemTag.tagContents);
        // Same padding as the rating screen's tags: 15dp left and right and 7dp top and bottom.
        selectedTag.setPadding(KiliUtils.dip2px(MyShopApplication.getInstance(), 15), KiliUtils.dip2px(MyShopApplication.getInstance(), 7), KiliUtils.dip2px(MyShopApplication.getInstance(), 15), KiliUtils.dip2px(MyShopApplication.getInstance(), 7));
        return selectedTag;
    }

    @Override
    protected void initData() {
        if (null != driverCommentBean) {
            if (null != driverCommentBean.commentBodyInfo) {
                if (TextUtils.isEmpty(driverCommentBean.commentBodyInfo.bodyAvatar)) {
                    ivAvator.setImageResource(R.drawable.img_account_header_default);
                } else {
                    ImageManager.loadWithDefault(MyShopApplication.getInstance(), driverCommentBean.commentBodyInfo.bodyAvatar, ivAvator, R.drawable.img_account_header_default);
                }
            }
            if (null != driverCommentBean.commentBaseInfo) {
                // The int score becomes the rating bar's float value. For example, 4 fills four
                // stars.
                rb.setRating(driverCommentBean.commentBaseInfo.commentScore);
                setStarNotice(driverCommentBean.commentBaseInfo.commentScore);
                // A missing or empty tag list leaves the flow layout as inflated.
                if (null != driverCommentBean.commentBaseInfo.commentTags && driverCommentBean.commentBaseInfo.commentTags.size() > 0) {
                    resetTags(driverCommentBean.commentBaseInfo.commentTags);
                }
            }

            // The comment block, its text and the divider are shown or hidden together, and are
            // shown only when the stored comment text is non-empty.
            if (null != driverCommentBean.commentBaseInfo && !TextUtils.isEmpty(driverCommentBean.commentBaseInfo.commentContent)) {
                llComentInfo.setVisibility(View.VISIBLE);

                tvLastComment.setVisibility(View.VISIBLE);
                line_promotion_gift.setVisibility(View.VISIBLE);
                tvLastComment.setText(driverCommentBean.commentBaseInfo.commentContent);
            } else {
                llComentInfo.setVisibility(View.GONE);
                tvLastComment.setVisibility(View.GONE);
                line_promotion_gift.setVisibility(View.GONE);
            }

            if (null != driverCommentBean.commentBodyInfo) {
                tvDriverName.setText(driverCommentBean.commentBodyInfo.bodyName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
        // Tracks every click after the switch, whether or not a case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
