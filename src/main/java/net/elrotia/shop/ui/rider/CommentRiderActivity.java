/*
 * Lets a user rate the courier of a delivery and submit that rating. A DriverCommentBean from the
 * launching intent supplies the avatar, the name, the order numbers and a pool of tags, each with
 * a grade. Whenever the star rating changes, tagsList is rebuilt from the tags whose grade equals
 * the new whole-star value and is redrawn in the flow layout. Selection state is kept on the tag
 * objects themselves, so toggling a tag and redrawing share it. Submitting posts the text, the
 * score, the order numbers and the selected visible tags as JSON. On a 200 reply it opens the
 * history screen with the returned bean and closes this one.
 */
package net.elrotia.shop.ui.rider;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DriverCommentBean;
import net.elrotia.shop.bean.driver.DriverCommentTagItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.CircleImageView;
import com.elrotia.widgets.flow.FlowLayout;

import okhttp3.Call;

public class CommentRiderActivity extends BaseActivity {
    private ImageView ivBack;
    private Button btn_submit;
    private EditText etComment;
    private AppCompatRatingBar rb;
    private FlowLayout flowTags;
    private TextView tvStarNotice, tvDriverName;
    private CircleImageView ivAvator;
    private RelativeLayout rlKeywords;

    /**
     * Whole-star score chosen on the rating bar. It stays 0 until the user rates, and 0 is then
     * both the score that gets submitted and the grade used to filter tags.
     */
    private int defaultStarNum = 0;

    private DriverCommentBean driverCommentBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment_rider);
        flowTags = (FlowLayout) findViewById(R.id.flow_tags);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        rb = (AppCompatRatingBar) findViewById(R.id.rb);
        // This is set before initData attaches any listener, so the starting value does not run
        // the rating callback.
        rb.setRating(defaultStarNum);
        tvStarNotice = (TextView) findViewById(R.id.tvStarNotice);
        ivAvator = (CircleImageView) findViewById(R.id.ivAvatar);
        tvDriverName = (TextView) findViewById(R.id.tvDriverName);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        etComment = (EditText) findViewById(R.id.etComment);
        rlKeywords = findViewById(R.id.rlKeywords);
        // Loads the bean that initData and the submit path read later.
        getIntentData();
    }

    /**
     * Leaves driverCommentBean null when the "mdata" extra is absent; later reads, the submit
     * path included, check it.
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
     * Tags shown for the current score. resetTags rebuilds it and getRQTagList reads it, so only
     * tags of the current grade can ever be submitted.
     */
    List<DriverCommentTagItemBean> tagsList = new ArrayList<>();

    /**
     * Keeps only the tags whose tagGrade equals defaultStarNum. For example, with a score of 4,
     * tags graded 1 to 5 reduce to those graded 4. Selections made under another score stay on
     * their objects but drop out of tagsList. When the bean has no tags, neither the keyword
     * area's visibility nor the flow layout is touched.
     */
    private void resetTags() {
        tagsList.clear();
        if (null != driverCommentBean && null != driverCommentBean.commentTagList && driverCommentBean.commentTagList.size() > 0) {
            for (int i = 0; i < driverCommentBean.commentTagList.size(); i++) {
                if (driverCommentBean.commentTagList.get(i).tagGrade == defaultStarNum) {
                    tagsList.add(driverCommentBean.commentTagList.get(i));
                }
            }
            if (tagsList.size() > 0) {
                rlKeywords.setVisibility(View.VISIBLE);
            } else {
                rlKeywords.setVisibility(View.GONE);
            }
            resetTagView();
        }
    }

    private void setStarNotice() {
        // For a score outside 1 to 5 no case matches, so the view is shown with whatever text it
        // already holds.
        tvStarNotice.setVisibility(View.VISIBLE);
        switch (defaultStarNum) {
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

    private void resetTagView() {
        // Clearing first keeps each redraw from stacking tag views on top of the previous ones.
        flowTags.removeAllViews();
        for (int i = 0; i < tagsList.size(); i++) {
            flowTags.addView(getTagView(tagsList.get(i)));
        }
    }

    /**
     * The layout is picked from isSelected, so a tag's look is fixed when it is inflated and is
     * not changed in place afterwards.
     */
    private View getTagView(final DriverCommentTagItemBean itemTag) {
        TextView selectedTag;
        if (itemTag.isSelected) {
            selectedTag = (TextView) View.inflate(CommentRiderActivity.this, R.layout.item_tag_selected, null);
        } else {
            selectedTag = (TextView) View.inflate(CommentRiderActivity.this, R.layout.item_tag_select_default, null);
        }
        selectedTag.setText(itemTag.tagContents);
        // Padding of 15dp left and right and 7dp top and bottom, converted to pixels.
        selectedTag.setPadding(KiliUtils.dip2px(MyShopApplication.getInstance(), 15), KiliUtils.dip2px(MyShopApplication.getInstance(), 7), KiliUtils.dip2px(MyShopApplication.getInstance(), 15), KiliUtils.dip2px(MyShopApplication.getInstance(), 7));
        selectedTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item, then rebuilds the whole list so this tag is
                // reinflated with its new layout.
                itemTag.isSelected = !itemTag.isSelected;
                resetTags();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return selectedTag;
    }

    @Override
    protected void initData() {
        if (null != driverCommentBean && null != driverCommentBean.commentBodyInfo) {
            if (TextUtils.isEmpty(driverCommentBean.commentBodyInfo.bodyAvatar)) {
                ivAvator.setImageResource(R.drawable.img_account_header_default);
            } else {
                ImageManager.loadWithDefault(MyShopApplication.getInstance(), driverCommentBean.commentBodyInfo.bodyAvatar, ivAvator, R.drawable.img_account_header_default);
            }
            tvDriverName.setText(driverCommentBean.commentBodyInfo.bodyName);
        }
        // The float rating is truncated, so a half star such as 3.5 becomes 3. The notice, the tag
        // list and the keyword area then follow that whole value.
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                defaultStarNum = (int) rating;
                setStarNotice();
                resetTags();
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        // Builds the tag list once for the starting score, before any rating change happens.
        resetTags();
    }

    /**
     * Reads driverCommentBean.commentBodyInfo without a null check, so it relies on
     * getNet_commitComment having already returned when either one is null. Each selected tag in
     * tagsList becomes one object holding the user, the tag id, the commented body id and the tag
     * text.
     */
    private JSONArray getRQTagList() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < tagsList.size(); i++) {
            if (tagsList.get(i).isSelected) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", myApplication.getMemberID());
                jsonObject.put("tagId", tagsList.get(i).tagId);
                jsonObject.put("objectId", driverCommentBean.commentBodyInfo.bodyId);
                jsonObject.put("tagName", tagsList.get(i).tagContents);
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray;
    }

    private void getNet_commitComment() {
        // Without the bean or its body info there is no id to comment on, so the tap does nothing
        // and no dialog is opened.
        if (null == driverCommentBean || null == driverCommentBean.commentBodyInfo) {
            return;
        }
        weixinDialogInit(getString(R.string.progress_dialog_process));
        JSONObject rqJson = new JSONObject();
        // An empty box still sends an empty string here.
        if (null != etComment.getText()) {
            rqJson.put("commentContents", etComment.getText().toString());
        }
        rqJson.put("userId", myApplication.getMemberID());
        rqJson.put("commentBodyId", driverCommentBean.commentBodyInfo.bodyId);
        rqJson.put("commentBodyType", driverCommentBean.commentBodyInfo.bodyType);
        rqJson.put("logisticsOrderNo", driverCommentBean.logisticsOrderNo);
        rqJson.put("waybillNo", driverCommentBean.waybillNo);
        // Sent as the int score, which is 0 if the user never touched the rating bar.
        rqJson.put("commentScore", defaultStarNum);
        rqJson.put("countryCode", KiliUtils.getCodeSite());
        rqJson.put("tagList", getRQTagList());
        ApiManager.mPostString(KiliUtils.getJavaExpressApiUrl("/oms/oms/comment/submitCommentInfo"), rqJson.toJSONString(), new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Each callback dismisses the progress dialog that was opened above.
                cancelWeiXinDialog();
                ToastUtil.toast("Submit failed, please try again");
            }

            @Override
            public void onResponse(ResponseResult results) {
                cancelWeiXinDialog();
                // Only code 200 counts as success. On success the returned datas are parsed into a
                // fresh bean for the history screen, the server message is shown if present, and
                // this screen closes. Any other code only shows the message and keeps the form
                // open for another try.
                if (results.code == 200) {
                    DriverCommentBean temBean = new Gson().fromJson(results.datas, DriverCommentBean.class);
                    PageControl.toHistoryCommentActivity(CommentRiderActivity.this, temBean);
                    if (!TextUtils.isEmpty(results.message)) {
                        ToastUtil.toast(results.message);
                    }
                    finish();
                } else {
                    ToastUtil.toast(results.message);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_submit:
                getNet_commitComment();
                break;
        }
        // Runs after the switch on every click, including views that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
