/*
 * Shows a product's rating summary above a paged, filterable list of its reviews. A header view
 * with the score, rating bar, counts and filter radio buttons is added to an XRecyclerView.
 * loadHeadData fetches the summary and, on success, calls loadReviewData for the current
 * mQueryType and mCurrentPage. Items in a page that lack extContents are first passed through
 * getPhpCommentRelation, which fills them in, appends those that got content and posts the raw
 * relation data to updateCommentHistoryData. Filter clicks, load-more, retry and login events
 * reset or advance mCurrentPage before each request, while EventBus reply and favour events patch
 * items in mReviewItemList in place.
 */
package net.elrotia.shop.ui.review;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.review.ReviewItemAdapter;
import net.elrotia.shop.bean.review.CommentRelationBean;
import net.elrotia.shop.bean.review.ReviewListHeadResponseBean;
import net.elrotia.shop.bean.review.ReviewListItemResponseBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.ReviewClickFavorEvent;
import net.elrotia.shop.event.ReviewReplyEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MultiLineRadioGroup;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsReviewListActivity extends BaseActivity {
    private static final String TAG = "GoodsReviewListActivity";
    private LoadPage mLoadPage;
    private TextView mTvScore;
    private RatingBar mRatingBar;
    private TextView mTvRatingNum;
    private RadioButton mRbReviewAll;
    private RadioButton mRbReviewLatest;
    private RadioButton mRbReviewComment;
    private RadioButton mRbReviewPhotos;
    private RadioButton mRbReview5Star;
    private RadioButton mRbReview4Star;
    private RadioButton mRbReview3Star;
    private RadioButton mRbReview2Star;
    private RadioButton mRbReview1Star;
    /**
     * Product identifier taken from the goods_commonid extra and sent as objectId in both the
     * summary and list requests; it stays null when the extra is absent.
     */
    private String mGoodsCommentId;
    private XRecyclerView mXRecyclerView;
    /**
     * 1-based page number sent as pageNo. A filter click, retry or login resets it to 1, load-more
     * increments it, and failures decrement it but never below 1.
     */
    private int mCurrentPage = 1;
    private ReviewItemAdapter mReviewItemAdapter;
    private MultiLineRadioGroup mMyRadioGroup;

    /**
     * Filter code sent as queryType. It starts at "1" to match the All button checked in initView,
     * and it survives summary reloads, so a retry or login keeps the chosen filter.
     */
    private String mQueryType = "1";
    /**
     * Rows behind the list. The same instance goes to the adapter constructor and to every
     * refreshData call, so the event handlers can edit items in place and then redraw.
     */
    private ArrayList<ReviewListItemResponseBean> mReviewItemList = new ArrayList<>();
    private String mSort;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_review_list);
        mLoadPage = findViewById(R.id.review_load_page);
        mXRecyclerView = findViewById(R.id.rv_review_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText("Ratings & Reviews");
        // The content root is passed only so layout params can be generated, since attachToRoot is
        // false; the view is then attached as the recycler's header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_review_list_layout, (ViewGroup) findViewById(android.R.id.content), false);
        mTvScore = headerView.findViewById(R.id.tv_review_score);
        mRatingBar = headerView.findViewById(R.id.rb_review_star);
        mTvRatingNum = headerView.findViewById(R.id.tv_review_ratings_num);
        mMyRadioGroup = headerView.findViewById(R.id.my_radio_group);

        mRbReviewAll = headerView.findViewById(R.id.rb_review_all);
        mRbReviewLatest = headerView.findViewById(R.id.rb_review_latest);
        mRbReviewComment = headerView.findViewById(R.id.rb_with_comment);
        mRbReviewPhotos = headerView.findViewById(R.id.rb_with_photos);
        mRbReview5Star = headerView.findViewById(R.id.rb_review_5_star);
        mRbReview4Star = headerView.findViewById(R.id.rb_review_4_star);
        mRbReview3Star = headerView.findViewById(R.id.rb_review_3_star);
        mRbReview2Star = headerView.findViewById(R.id.rb_review_2_star);
        mRbReview1Star = headerView.findViewById(R.id.rb_review_1_star);

        mRbReviewAll.setOnClickListener(this);
        mRbReviewLatest.setOnClickListener(this);
        mRbReviewComment.setOnClickListener(this);
        mRbReviewPhotos.setOnClickListener(this);
        mRbReview5Star.setOnClickListener(this);
        mRbReview4Star.setOnClickListener(this);
        mRbReview3Star.setOnClickListener(this);
        mRbReview2Star.setOnClickListener(this);
        mRbReview1Star.setOnClickListener(GoodsReviewListActivity.this);

        // Checking the button in code does not run onClick, so no list request starts here; the
        // first page comes from the summary callback.
        mRbReviewAll.setChecked(true);

        mXRecyclerView.addHeaderView(headerView);
        mReviewItemAdapter = new ReviewItemAdapter(this, mReviewItemList);
        WrapContentLinearLayoutManager llManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setNestedScrollingEnabled(false);//不允许嵌套滚动
        mXRecyclerView.setLayoutManager(llManager);
        mXRecyclerView.setAdapter(mReviewItemAdapter);
        mXRecyclerView.setLoadingMoreProgressStyle(0);
        // With pull-to-refresh off, onRefresh below stays empty and only load-more drives paging.
        mXRecyclerView.setPullRefreshEnabled(false);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request and is rolled back when the request
                // fails.
                mCurrentPage++;
                loadReviewData(mQueryType);
            }
        });

        // Retry starts again at page 1 and goes through the summary request, which then reloads
        // the list with the current filter.
        mLoadPage.setGetDataListener(view -> {
            mCurrentPage = 1;
            loadHeadData();
        });

        // EventBus throws when the same subscriber registers twice, so this check guards against a
        // repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("goods_commonid")) {
            mGoodsCommentId = getIntent().getStringExtra("goods_commonid");
        }
        // The summary is requested first, and its success callback starts the first list page.
        loadHeadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Each filter case stores a queryType code, resets to page 1 and reloads only when its
        // button is checked after the click. Star buttons send ten plus the star count, so the
        // 3-star button sends "13". Clicking the button that is already checked reloads page 1
        // again.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_review_all:
                mSort = "1";
                if (mRbReviewAll.isChecked()) {
                    LogUtils.d(TAG, "mRbReviewAll is checked");
                    mQueryType = "1";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                // The analytics event is sent whether or not the reload ran.
                trackEvent("All");
                break;
            case R.id.rb_review_latest:
                mSort = "2";
                if (mRbReviewLatest.isChecked()) {
                    LogUtils.d(TAG, "mRbReviewLatest is checked");
                    mQueryType = "2";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("Latest");
                break;
            case R.id.rb_with_comment:
                if (mRbReviewComment.isChecked()) {
                    LogUtils.d(TAG, "mRbReviewComment is checked");
                    mQueryType = "5";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("With Comment");
                break;
            case R.id.rb_with_photos:
                if (mRbReviewPhotos.isChecked()) {
                    LogUtils.d(TAG, "mRbReviewPhotos is checked");
                    mQueryType = "6";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("With Photos");
                break;
            case R.id.rb_review_5_star:
                if (mRbReview5Star.isChecked()) {
                    LogUtils.d(TAG, "mRbReview5Star is checked");
                    mQueryType = "15";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("5星");
                break;
            case R.id.rb_review_4_star:
                if (mRbReview4Star.isChecked()) {
                    LogUtils.d(TAG, "mRbReview4Star is checked");
                    mQueryType = "14";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("4星");
                break;
            case R.id.rb_review_3_star:
                if (mRbReview3Star.isChecked()) {
                    LogUtils.d(TAG, "mRbReview3Star is checked");
                    mQueryType = "13";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("3星");
                break;
            case R.id.rb_review_2_star:
                if (mRbReview2Star.isChecked()) {
                    LogUtils.d(TAG, "mRbReview2Star is checked");
                    mQueryType = "12";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("2星");
                break;
            case R.id.rb_review_1_star:
                if (mRbReview1Star.isChecked()) {
                    LogUtils.d(TAG, "mRbReview1Star is checked");
                    mQueryType = "11";
                    mCurrentPage = 1;
                    loadReviewData(mQueryType);
                }
                trackEvent("1星");
                break;
        }
        // Runs after the switch for every click, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends one review_filter event whose filter_type is the label passed in by the onClick case.
     */
    private void trackEvent(String filterType) {
        HashMap properties = new HashMap<>();
        properties.put("filter_type", filterType);
        KiliTracker.getInstance().trackEvent("review_filter", properties);
    }


    /**
     * Requests the product's summary counts and average score. The loading state is shown before
     * the request, and success fills the header and then chains into loadReviewData, so the list
     * is requested only after the summary has arrived.
     */
    private void loadHeadData() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objectType", "1");
        jsonObject.put("objectId", mGoodsCommentId);
        // MyShopApplication.mAreaConfig must already be set when this runs, because its code is
        // read here and again in loadReviewData.
        jsonObject.put("countryCode", MyShopApplication.mAreaConfig.code);

        ApiManager.mPostStringNoLogin(KiliUtils.getJavaApiUrl("/globalComment/comment/getCommentListPublicInfo"), jsonObject.toString(), new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                mLoadPage.switchPage(0);
            }

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response.code == 200) {
                    // A 200 response with a null body shows the empty page. A non-200 code shows
                    // a toast and the error page.
                    ReviewListHeadResponseBean responseBean = JSON.parseObject(response.datas, ReviewListHeadResponseBean.class);
                    if (responseBean != null) {
                        mLoadPage.switchPage(3);
                        // load the review list for the current filter
                        loadReviewData(mQueryType);

                        // Counts are shown in brackets: 12 photo reviews gives "With Photos" with
                        // "(12)" on a second line. The star buttons show only the bracketed count.
                        mRbReviewPhotos.setText("With Photos \n" + "(" + responseBean.getCommentWithPhotosNum() + ")");
                        mRbReviewComment.setText("With Content \n" + "(" + responseBean.getCommentWithContentsNum() + ")");
                        mRbReview1Star.setText("(" + responseBean.getCommentWithOneStarNum() + ")");
                        mRbReview2Star.setText("(" + responseBean.getCommentWithTwoStarNum() + ")");
                        mRbReview3Star.setText("(" + responseBean.getCommentWithThreeStarNum() + ")");
                        mRbReview4Star.setText("(" + responseBean.getCommentWithFourStarNum() + ")");
                        mRbReview5Star.setText("(" + responseBean.getCommentWithFiveStarNum() + ")");

                        mTvScore.setText(responseBean.getAvgScore());
                        mTvRatingNum.setText(responseBean.getCommentTotalNum() + " ratings");
                        // avgScore arrives as text. A null or non-numeric value throws here and is
                        // only logged, so the rating bar keeps its old value while the score text
                        // above is still set.
                        try {
                            mRatingBar.setRating(Float.parseFloat(responseBean.getAvgScore()));
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }else {
                        mLoadPage.switchPage(2);
                    }
                } else {
                    ToastUtil.toast(response.message);
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * After a login the screen restarts from page 1 through the summary request and keeps the
     * current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        mCurrentPage = 1;
        loadHeadData();
    }

    /**
     * Adds one to the reply count of the first item whose commentId matches the event. Empty ids
     * are ignored, and the list is redrawn even when no item matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewReplyReceived(ReviewReplyEvent event) {
        try {
            String commentId = event.getCommentId();
            if (!TextUtils.isEmpty(commentId) && mReviewItemList != null) {
                for (ReviewListItemResponseBean item : mReviewItemList
                ) {
                    if (commentId.equals(item.getCommentId())) {
                        item.setCommentReplyNum(item.getCommentReplyNum() + 1);
                        break;
                    }
                }
                mReviewItemAdapter.refreshData(mReviewItemList);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    /**
     * Applies a favour toggle to the first matching item: isFavoured becomes 1 or 0 and the count
     * moves by one. The decrement is clamped at zero, so unchecking with 3 favours gives 2 and
     * with 0 favours stays 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickFavorReceived(ReviewClickFavorEvent event) {
        try {
            String commentId = event.getCommentId();
            if (!TextUtils.isEmpty(commentId) && mReviewItemList != null) {
                for (ReviewListItemResponseBean item : mReviewItemList
                ) {
                    if (commentId.equals(item.getCommentId())) {
                        item.setIsFavoured(event.isChecked() ? 1 : 0);
                        if (event.isChecked()) {
                            item.setCommentFavourNum(item.getCommentFavourNum() + 1);
                        } else {
                            item.setCommentFavourNum(item.getCommentFavourNum() != 0 ? item.getCommentFavourNum() - 1 : 0);
                        }
                        break;
                    }
                }
                mReviewItemAdapter.refreshData(mReviewItemList);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    /**
     * Requests page mCurrentPage of up to 20 reviews for queryType. Page 1 replaces the list and
     * later pages append to it. If any item lacks extContents the page goes through
     * getPhpCommentRelation; otherwise it is appended directly.
     */
    private void loadReviewData(String queryType) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("queryType", queryType);
        jsonObject.put("objectType", "1");
        jsonObject.put("objectId", mGoodsCommentId);
        jsonObject.put("pageNo", mCurrentPage);
        jsonObject.put("pageSize", 20);
        jsonObject.put("countryCode", MyShopApplication.mAreaConfig.code);
        ApiManager.mPostStringNoLogin(KiliUtils.getJavaApiUrl("/globalComment/comment/getAllCommentForApp"), jsonObject.toJSONString(), new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Opens the dialog that both result callbacks close with cancelWeiXinDialog.
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                mXRecyclerView.loadMoreComplete();
                // Undoes the advance made in onLoadMore. A failed page 3 leaves mCurrentPage at 2,
                // so the next load-more asks for page 3 again, and page 1 is never decremented.
                if (mCurrentPage > 1) mCurrentPage--;
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                mXRecyclerView.loadMoreComplete();
                // State 3 is set before the body is parsed, so a later exception still leaves it;
                // only an empty result with no rows shown switches to state 2.
                mLoadPage.switchPage(3);
                try {
                    if (response.code == 200) {
                        // If the array cannot be parsed, the catch below only logs, and the page
                        // advance is not undone.
                        List<ReviewListItemResponseBean> dataList = JSONArray.parseArray(response.datas, ReviewListItemResponseBean.class);
                        // Clearing and redrawing before the new data is examined removes the
                        // previous filter's rows even when the new page turns out empty.
                        if (mCurrentPage == 1 && mReviewItemList != null) {
                            mReviewItemList.clear();
                            mReviewItemAdapter.refreshData(mReviewItemList);
                        }
                        if (dataList != null && dataList.size() > 0) {

                            // Collects the ids of items with empty extContents as a comma-joined
                            // string with a trailing comma, so items a and c give "a,c,".
                            StringBuilder commentBuilder = new StringBuilder();
                            for (ReviewListItemResponseBean itemBean : dataList
                            ) {

                                if (TextUtils.isEmpty(itemBean.getExtContents())) {
                                    commentBuilder.append(itemBean.getCommentId()).append(",");
                                }
                            }
                            // An empty builder means every item already has content, so the
                            // relation lookup is skipped.
                            if (TextUtils.isEmpty(commentBuilder.toString())) {
                                mReviewItemList.addAll(dataList);
                                mReviewItemAdapter.refreshData(mReviewItemList);
                            } else {
                                getPhpCommentRelation(commentBuilder.toString(), dataList);
                            }
                        } else if (mReviewItemList.size() == 0) {
                            mLoadPage.switchPage(2);
                        }
                    } else {
                        // A non-200 code also undoes the page advance before showing the server
                        // message.
                        if (mCurrentPage > 1) mCurrentPage--;
                        ToastUtil.toast(response.message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

            }
        });
    }

    /**
     * Fetches extension content for the comma-separated ids and copies it onto matching items in
     * datas before appending them to mReviewItemList. It runs after loadReviewData has already
     * closed its dialog and completed load-more, so no progress is shown during this lookup.
     */
    private void getPhpCommentRelation(String commentId, List<ReviewListItemResponseBean> datas) {
        HashMap<String, String> paramMap = new HashMap<>();
        // Drops the trailing comma left by the builder, so "a,c," becomes "a,c".
        if (commentId.endsWith(",")) {
            commentId = commentId.substring(0, commentId.length() - 1);
        }
        paramMap.put("commentIds", commentId);
        OkHttpUtils.get()
                .params(paramMap)
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/comment/relations"))
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Step the page back so the next load-more requests this page again.
                if (mCurrentPage > 1) mCurrentPage--;
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response.code == 200) {
                    try {
                        String datas1 = response.datas;
                        List<CommentRelationBean> extRelationList = JSONArray.parseArray(datas1, CommentRelationBean.class);
                        if (extRelationList != null) {
                            for (CommentRelationBean relationBean : extRelationList
                            ) {
                                for (ReviewListItemResponseBean itemResponse : datas
                                ) {
                                    // The scan is nested, so every item with the relation's id
                                    // gets its extendParam, including duplicates. A null relation
                                    // commentId throws, and the catch below then appends nothing
                                    // from this page.
                                    if (relationBean.getCommentId().equals(itemResponse.getCommentId())) {
                                        itemResponse.setExtContents(relationBean.getExtendParam());
                                    }
                                }
                            }
                        }

                        ArrayList<ReviewListItemResponseBean> filteredList = new ArrayList<>();

                        for (ReviewListItemResponseBean itemBean : datas
                        ) {

                            // Only items that end with non-empty extContents are appended. An item
                            // the relation lookup did not fill is left out of the list. If the
                            // lookup fails, onError adds nothing and the page is requested again
                            // on the next load-more.
                            if (!TextUtils.isEmpty(itemBean.getExtContents())) {
                                filteredList.add(itemBean);
                            }
                        }
                        // The raw relation response text is forwarded to updateCommentHistoryData,
                        // not the filtered items.
                        if (!TextUtils.isEmpty(datas1)){
                            updateCommentHistoryData(datas1);
                        }
                        mReviewItemList.addAll(filteredList);
                        mReviewItemAdapter.refreshData(mReviewItemList);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                } else {
                    // A non-200 code only shows the message and, unlike onError, leaves
                    // mCurrentPage unchanged.
                    ToastUtil.toast(response.message);
                }
            }
        });
    }

    /**
     * Posts the relation data string unchanged as the request body. Both callbacks are empty, so
     * the outcome has no effect on the screen or the paging state.
     */
    private void updateCommentHistoryData(String datas) {
        ApiManager.mPostStringNoLogin(KiliUtils.getJavaApiUrl("/globalComment/commentManager/updateCommentHistoryData"), datas, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult response) {

            }
        });
    }

}
