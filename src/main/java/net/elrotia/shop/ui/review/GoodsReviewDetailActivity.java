/*
 * Shows one product review, chosen by the "commentId" intent extra, with a header for the buyer,
 * rating, date, text, pictures and goods, a paged list of replies with every group expanded, a
 * reply box and a like box. initView wires the views and listeners, and initData starts
 * getCommentDetail, whose parsed response goes to updateHeaderInfo. Refresh, login success and a
 * sent reply reset mCurrentPage to 1 and reload, while load-more increments it and appends.
 * mAtUsername, mAtUserID and mMiddleCommentContentId hold the reply target: they default to the
 * review's buyer and content, a tapped reply switches them, and sending or touching outside the
 * input restores them.
 */
package net.elrotia.shop.ui.review;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.review.ExpandableViewAdapter;
import net.elrotia.shop.adapter.review.ReviewPicAdapter;
import net.elrotia.shop.bean.review.CommentDetailVO;
import net.elrotia.shop.bean.review.CommentDetailVO.CommentMediaListBean;
import net.elrotia.shop.bean.review.CommentDetailVO.CommentReplyListBean;
import net.elrotia.shop.bean.review.ReviewExtendBean;
import net.elrotia.shop.common.AntiShakeUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.UserInfoManager;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.ReviewClickFavorEvent;
import net.elrotia.shop.event.ReviewReplyEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.CustomExpandableListView;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsReviewDetailActivity extends BaseActivity {

    private TextView mTvNickName;
    private TextView mTvDate;
    private RatingBar mRatingBar;
    private TextView mTvDetailContent;
    private RecyclerView mPicRecyclerView;
    private ReviewPicAdapter mReviewPicAdapter;
    private LoadPage mLoadPage;
    private ImageView mIvAvatar;
    private CustomExpandableListView mExpandableListView;
    private ExpandableViewAdapter mExpandableListViewAdapter;

    private Button mBtnSend;
    private EditText mEtInputReply;
    private InputMethodManager mInputMethodManager;
    private TextView mTvNoComments;
    private CheckBox mCheckBoxLike;
    private NestedScrollView mNestedScrollView;
    private LinearLayout mLlTotalContainer;

    /**
     * Comes from the "commentId" intent extra, so it is null if the extra is missing; every
     * request and every posted event carries it.
     */
    private String mCommentId;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * One-based page of replies; 1 means replace everything, any higher value means append.
     */
    private int mCurrentPage = 1;
    private List<CommentMediaListBean> commentMediaList = new ArrayList<>();
    private List<CommentReplyListBean> mCommentReplyList = new ArrayList<>();
    private String mAtUsername = "";
    /**
     * Recipient id for notifyPhpPush; it is restored to the review buyer after each push attempt,
     * whether it succeeds or fails.
     */
    private String mAtUserID = "";
    private ImageView mIvGoodsIcon;
    private TextView mTvGoodsTitle;
    private TextView mTvGoodsSpec;
    private TextView mTvGoodsPrice;
    private LinearLayout mLlGoodsInfoContainer;
    private LinearLayout mLlCommentsContainer;

    /**
     * Parsed from the review's commentExtendContent JSON; null until a load succeeds or when that
     * JSON is absent.
     */
    private ReviewExtendBean mReviewExtendBean;
    /**
     * Content id a new reply is attached to: the review's own id by default, or the id of a tapped
     * reply.
     */
    private String mMiddleCommentContentId;
    /**
     * Last successful response; onClick reads it for the like and send paths.
     */
    private CommentDetailVO mCommentDetailVO;

    @Override
    protected void initView() {
        // Layout must be set before any findViewById below.
        setContentView(R.layout.activity_goods_review_detail);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        final TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        // Back, send and like all route to onClick below.
        ivBack.setOnClickListener(this);
        tvTitle.setText("Review Details");
        mLoadPage = findViewById(R.id.review_load_page);

        mIvAvatar = findViewById(R.id.iv_review_avatar);
        mTvNickName = findViewById(R.id.tv_review_nickname);
        mTvDate = findViewById(R.id.tv_review_date);
        mRatingBar = findViewById(R.id.rb_review_star);
        mTvDetailContent = findViewById(R.id.tv_review_detail_content);
        mTvNoComments = findViewById(R.id.tv_no_comments_container);
        mLlTotalContainer = findViewById(R.id.ll_review_total_container);

        mIvGoodsIcon = findViewById(R.id.iv_goods_icon);
        mTvGoodsTitle = findViewById(R.id.tv_goods_title);
        mTvGoodsSpec = findViewById(R.id.tv_goods_spec);
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);

        mSmartRefresh = findViewById(R.id.refresh_Layout);
        mExpandableListView = findViewById(R.id.expand_list_view);
        mNestedScrollView = findViewById(R.id.review_detail_scroll_view);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mCheckBoxLike = findViewById(R.id.ck_like);
        mCheckBoxLike.setOnClickListener(this);

        mPicRecyclerView = findViewById(R.id.rv_review_picture);
        mEtInputReply = findViewById(R.id.et_input_reply);

        mLlGoodsInfoContainer = findViewById(R.id.goods_info_container);
        mLlCommentsContainer = findViewById(R.id.ll_comments_container);

        mLlGoodsInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsReviewDetailActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("trafficSourceType", "reviews_detail");
                // Opens goods details only when a goods id is known, but the click is tracked
                // either way.
                if (mReviewExtendBean != null && !TextUtils.isEmpty(mReviewExtendBean.getGoodsId())) {
                    intent.putExtra("goods_id", mReviewExtendBean.getGoodsId());
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        mReviewPicAdapter = new ReviewPicAdapter(this, commentMediaList);
        // A span count of 1 lays the review pictures out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mPicRecyclerView.setLayoutManager(gridLayoutManager);
        mPicRecyclerView.setAdapter(mReviewPicAdapter);
        // The list sits inside the NestedScrollView, so it does not scroll by itself and the outer
        // view scrolls everything.
        mPicRecyclerView.setNestedScrollingEnabled(false);

        mExpandableListViewAdapter = new ExpandableViewAdapter(this, mCommentReplyList);
        mExpandableListView.setAdapter(mExpandableListViewAdapter);
        // Null removes the default expand/collapse arrow; groups are expanded in code instead.
        mExpandableListView.setGroupIndicator(null);

        mExpandableListViewAdapter.setOnReplyListener(new ExpandableViewAdapter.ReplyListener() {
            @Override
            public void onReplyClicked(String atUserId, String atUsername, String MiddleCommentContentId) {
                // The target is switched only when KiliUtils.checkLogin returns true. mAtUsername
                // is set before requestFocus so that the focus listener writes the new "@name "
                // prefix.
                if (KiliUtils.checkLogin(GoodsReviewDetailActivity.this)) {
                    mAtUsername = atUsername;
                    mAtUserID = atUserId;
                    mEtInputReply.requestFocus();
                    // SHOW_FORCED asks for the keyboard even when focus came from code, not from a
                    // tap.
                    mInputMethodManager.showSoftInput(mEtInputReply, InputMethodManager.SHOW_FORCED);
                    mMiddleCommentContentId = MiddleCommentContentId;
                }
            }
        });

        mExpandableListViewAdapter.setOnFavorClickListener(new ExpandableViewAdapter.FavorListener() {
            @Override
            public void onFavorClicked(String contentId, boolean favorStatus) {
                // false marks this as a reply like, so clickFavor posts no ReviewClickFavorEvent
                // and keeps the review's like box as it is.
                clickFavor(contentId, favorStatus, false);
            }
        });

        mEtInputReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus and overwrites any typed text. Example:
                // mAtUsername "Ann" gives "@Ann " with the cursor at index 5.
                if (TextUtils.isEmpty(mAtUsername)) {
                    mEtInputReply.setText("");

                } else {
                    mEtInputReply.setText("@" + mAtUsername + " ");
                    mEtInputReply.setSelection(mEtInputReply.getText().length());
                }
                // While the input is focused, the send button replaces the like box; when focus is
                // lost, the like box comes back.
                if (hasFocus && mInputMethodManager.isActive()) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mCheckBoxLike.setVisibility(View.GONE);
                } else {
                    mBtnSend.setVisibility(View.GONE);
                    mCheckBoxLike.setVisibility(View.VISIBLE);
                }
            }
        });

        mSmartRefresh.setEnableAutoLoadMore(true);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getCommentDetail asks for the next
                // page, for example 1 to 2.
                mCurrentPage++;
                getCommentDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh starts again from the first page, and updateHeaderInfo then
                // replaces the list.
                mCurrentPage = 1;
                getCommentDetail();
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(0);
                int viewHeight = (view.getMeasuredHeight() - v.getMeasuredHeight());
            }
        });

        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry from the load page reuses the current mCurrentPage.
                getCommentDetail();
            }
        });

        // The check avoids an EventBus error if initView runs while this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initView, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {

        // initView has already run, so the views and listeners used by getCommentDetail exist.
        this.mCommentId = getIntent().getStringExtra("commentId");
        getCommentDetail();
    }

    /**
     * 登陆成功事件触发接口请求更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Login can change per-user fields such as isFavoured, so the first page is loaded again.
        mCurrentPage = 1;
        getCommentDetail();

    }


    public void getCommentDetail() {
        // Body is commentId, the current page and a fixed page size of 10.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId", mCommentId);
        jsonObject.put("pageNo", mCurrentPage);
        jsonObject.put("pageSize", 10);

        // Load-more is turned back on for each request because updateHeaderInfo turns it off when
        // a page ends the list.
        mSmartRefresh.setEnableLoadMore(true);

        ApiManager.mPostStringNoLogin(KiliUtils.getJavaApiUrl("/globalComment/commentManager/getCommentDetail"), jsonObject.toJSONString(), new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog opened here is cancelled in both onError and onResponse.
                mLoadPage.switchPage(3);
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {

                cancelWeiXinDialog();

                // A failure hides the content and ends both the refresh and load-more animations,
                // whichever one started the request.
                mLoadPage.switchPage(1);
                mLlTotalContainer.setVisibility(View.INVISIBLE);
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {

                cancelWeiXinDialog();

                // Both animations are ended before the result is checked, so neither keeps
                // spinning on a failed code.
                mLoadPage.switchPage(3);
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();

                // Only code 200 with a parsable datas object shows content; a null parse result is
                // shown the same way as a failed code.
                if (result.code == 200) {
                    mLlTotalContainer.setVisibility(View.VISIBLE);
                    mCommentDetailVO = JSONObject.parseObject(result.datas, CommentDetailVO.class);
                    if (mCommentDetailVO != null) {
                        updateHeaderInfo(mCommentDetailVO);
                    } else {
                        mLoadPage.switchPage(1);
                        mLlTotalContainer.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mLoadPage.switchPage(1);
                    mLlTotalContainer.setVisibility(View.INVISIBLE);
                    // Failed codes show the server's message.
                    ToastUtil.toast(result.message);
                }
            }
        });

    }


    /**
     * 根据当页和不同条件展示相关内容
     */
    private void updateHeaderInfo(CommentDetailVO commentDetailVO) {

        List<CommentMediaListBean> mediaList = commentDetailVO.getCommentMediaList();

        // The extend content is a JSON string inside the response; a null result skips the buyer,
        // goods and like-box updates below.
        mReviewExtendBean = JSONObject.parseObject(commentDetailVO.getCommentExtendContent(), ReviewExtendBean.class);
        // Each load makes the review itself the default reply target again; this field is the same
        // object as the parameter.
        mMiddleCommentContentId = mCommentDetailVO.getCommentContentId();

        List<CommentDetailVO.CommentReplyListBean> newReplyList = commentDetailVO.getCommentReplyList();

        // 刷新数据
        if (mCurrentPage == 1) {

            if (mCommentReplyList != null) {
                mCommentReplyList.clear();
            }

            // The field now refers to the server's list, which may be null, so the null checks
            // that follow are needed.
            mCommentReplyList = newReplyList;

            // 更新商品评论图片
            if (mediaList != null) {
                mReviewPicAdapter.setImages(mediaList);
            }

            if (mReviewExtendBean != null) {

                // The goods block appears only when buyer name, goods name and spec are all
                // non-null; otherwise it is hidden.
                if ((mReviewExtendBean.getBuyerName() != null) && (mReviewExtendBean.getGoodsName() != null) && (mReviewExtendBean.getGoodsSpec() != null)) {

                    mLlGoodsInfoContainer.setVisibility(View.VISIBLE);

                    // 更新评论人信息
                    if (TextUtils.isEmpty(mReviewExtendBean.getBuyerAvatarUrl())) {
                        mIvAvatar.setImageResource(R.drawable.img_account_header_default);
                    } else {
                        ImageManager.loadWithDefault(MyShopApplication.getInstance(), mReviewExtendBean.getBuyerAvatarUrl(), mIvAvatar, R.drawable.img_account_header_default);
                    }
                    mTvNickName.setText(mReviewExtendBean.getBuyerName());

                    // 更新评论的商品相关信息
                    ImageManager.load(this, mReviewExtendBean.getGoodsImageUrl(), mIvGoodsIcon);
                    mTvGoodsTitle.setText(mReviewExtendBean.getGoodsName());
                    mTvGoodsSpec.setText(KiliUtils.getTransformWord(mReviewExtendBean.getGoodsSpec()));

                } else {
                    mLlGoodsInfoContainer.setVisibility(View.GONE);
                }

                // 追评,默认
                mAtUsername = mReviewExtendBean.getBuyerName();
                mAtUserID = mReviewExtendBean.getBuyerId();

                // A value of 1 checks the like box; any other value unchecks it.
                if (commentDetailVO.getIsFavoured() == 1) {
                    mCheckBoxLike.setChecked(true);
                } else {
                    mCheckBoxLike.setChecked(false);
                }
            }

            // The timestamp is turned into a string by adding "" before it is formatted.
            mTvDate.setText(KiliUtils.getEnMonthDate(commentDetailVO.getCommentTime() + ""));

            try {
                // A score such as "4.5" shows 4.5 stars; a missing or unparsable score is ignored
                // and leaves the bar unchanged.
                mRatingBar.setRating(Float.parseFloat(commentDetailVO.getCommentScore()));
            } catch (Exception e) {

            }

            if (TextUtils.isEmpty(commentDetailVO.getCommentContents())) {
                mTvDetailContent.setVisibility(View.GONE);
            } else {
                mTvDetailContent.setText(KiliUtils.getTransformWord(commentDetailVO.getCommentContents()));
            }

            // 不显示 replyType 为 3 的回复
            if (mCommentReplyList != null) {
                // The iterator removes items in place, so the list is filtered without a
                // ConcurrentModificationException.
                ListIterator<CommentReplyListBean> iterator = mCommentReplyList.listIterator();

                while (iterator.hasNext()) {
                    CommentReplyListBean bean = iterator.next();
                    if (bean != null && bean.getReplyType() == 3) {
                        iterator.remove();
                    }
                }
            }


            if ((mCommentReplyList != null) && mCommentReplyList.size() > 0) {

                mTvNoComments.setVisibility(View.GONE);
                mLlCommentsContainer.setVisibility(View.VISIBLE);

                // The adapter gets the filtered list and the author's user id, and then each group
                // is expanded so every reply is visible.
                mExpandableListViewAdapter.flashData(mCommentReplyList, commentDetailVO.getCommentUserId());

                for (int i = 0; i < mCommentReplyList.size(); i++) {
                    mExpandableListView.expandGroup(i);
                }
            } else {
                mLlCommentsContainer.setVisibility(View.GONE);
                mTvNoComments.setVisibility(View.VISIBLE);
                // An empty first page means there is nothing more to fetch.
                mSmartRefresh.setEnableLoadMore(false);
            }

        } else {

            // 加载更多
            mLlCommentsContainer.setVisibility(View.VISIBLE);

            // A null page ends paging. An empty but non-null page appends nothing and leaves
            // load-more on.
            if (newReplyList == null) {
                mSmartRefresh.setEnableLoadMore(false);
                return;
            } else {

                // Appending happens only when the first page had replies; when it had none,
                // load-more was already turned off.
                if (mCommentReplyList != null && mCommentReplyList.size() > 0) {
                    ListIterator<CommentReplyListBean> iterator = newReplyList.listIterator();
                    while (iterator.hasNext()) {
                        CommentReplyListBean bean = iterator.next();
                        if (bean != null && bean.getReplyType() == 3) {
                            iterator.remove();
                        }
                    }
                    // Example: 10 replies already shown and a page of 3 with one type-3 reply
                    // leaves 12.
                    mCommentReplyList.addAll(newReplyList);
                    mLlCommentsContainer.setVisibility(View.VISIBLE);
                    mExpandableListViewAdapter.flashData(mCommentReplyList, commentDetailVO.getCommentUserId());

                    // Groups are expanded again over the whole list so the appended ones open too.
                    for (int i = 0; i < mCommentReplyList.size(); i++) {
                        mExpandableListView.expandGroup(i);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Early returns call the tracking helper themselves, so each path is tracked exactly once.
        switch (v.getId()) {
            // 发送回复
            case R.id.btn_send: {

                if (!KiliUtils.checkLogin(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String replyContent = mEtInputReply.getText().toString();
                // The check looks for the bare name but strips "@name". Example: "@Ann nice"
                // becomes " nice", which passes the empty check below.
                if (!TextUtils.isEmpty(mAtUsername) && replyContent.contains(mAtUsername)) {
                    replyContent = replyContent.replace("@" + mAtUsername, "");
                }

                // Whitespace-only text, including a lone "@name " prefix, sends nothing.
                if (TextUtils.isEmpty(replyContent.trim())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The request reads the current target; the fields are reset right after, while
                // the request is still pending.
                addReviewReply(mAtUsername, replyContent, mMiddleCommentContentId);
                mEtInputReply.setText("");
                // mAtUserID is kept because notifyPhpPush, which runs when the reply succeeds,
                // reads it as the recipient and then resets it.
                mAtUsername = "";

                mMiddleCommentContentId = mCommentDetailVO.getCommentContentId();

                if (mInputMethodManager != null) {
                    // Clearing focus fires the focus listener while mAtUsername is now empty, so
                    // the input stays blank and the like box comes back.
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏软件盘
                    mEtInputReply.clearFocus();
                }
                break;
            }
            case R.id.ck_like: {

                // A CheckBox toggles before onClick runs, so a click that comes too soon undoes
                // that toggle.
                if (AntiShakeUtils.isInvalidClick(mCheckBoxLike)) {
                    mCheckBoxLike.setChecked(!mCheckBoxLike.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A user who is not logged in cannot like, so the box is forced off.
                if (!KiliUtils.checkLogin(this)) {
                    mCheckBoxLike.setChecked(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // After the toggle, the checked state is the requested new state.
                if (mCheckBoxLike.isChecked()) {
                    clickFavor(mCommentDetailVO.getCommentContentId(), true,true);
                } else {
                    clickFavor(mCommentDetailVO.getCommentContentId(), false,true);
                }
                break;
            }

            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 添加评论
     */
    private void addReviewReply(String atUsername, String replyContent, String commentContentId) {
        JSONObject jsonObject = new JSONObject();
        // extContents nests the current user's id, masked name, avatar and @name as a JSON string
        // inside the outer JSON body.
        jsonObject.put("commentContentsId", commentContentId);
        jsonObject.put("userId", MyShopApplication.getInstance().getMemberID());
        jsonObject.put("replyContents", replyContent);
        jsonObject.put("languageCode", MyShopApplication.mAreaConfig.code);
        ReviewExtendBean reviewExtendBean = new ReviewExtendBean();
        reviewExtendBean.setBuyerId(MyShopApplication.getInstance().getMemberID());
        reviewExtendBean.setBuyerName(UserInfoManager.getUserHideName());
        reviewExtendBean.setBuyerAvatarUrl(MyShopApplication.getInstance().getUserAvatar());
        reviewExtendBean.setAtUserName(atUsername);
        String jsonString = JSONObject.toJSONString(reviewExtendBean);
        jsonObject.put("extContents", jsonString);
        ApiManager.mPostString(KiliUtils.getJavaApiUrl("/globalComment/comment/addReply"), jsonObject.toJSONString(), new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast("Failed to send reply, please try again");
            }

            @Override
            public void onResponse(ResponseResult result) {
                // On success, a push is sent, the first page reloads so the new reply shows, the
                // event is tracked, and other screens get a ReviewReplyEvent. The server message
                // is shown for any code.
                if (result.code == 200) {

                    //回复某人时在内容前面加上@哪个人
                    String pushContent = replyContent;
                    if (!TextUtils.isEmpty(atUsername)) {
                        // Example: "Ann" and " nice" give "@Ann   nice", with the two spaces added
                        // plus the one left after stripping.
                        pushContent = "@" + atUsername + "  " + replyContent;
                    }

                    notifyPhpPush(pushContent);

                    mCurrentPage = 1;
                    getCommentDetail();

                    HashMap hashMap = new HashMap<>();
                    if (mReviewExtendBean != null) {
                        hashMap.put("goodsId", mReviewExtendBean.getGoodsId());
                    }
                    KiliTracker.getInstance().trackEvent("review_comment", hashMap);

                    EventBus.getDefault().post(new ReviewReplyEvent(mCommentId));
                }

                ToastUtil.toast(result.message);
            }
        });
    }

    /**
     * 专门用于加入PHP那边的评论通知
     */
    private void notifyPhpPush(String content) {
        HashMap<String, String> params = new HashMap<>();
        // toMemberId is whatever mAtUserID holds when the reply succeeds: the tapped reply's
        // author or the review buyer.
        params.put("toMemberId", mAtUserID);
        params.put("commentId", mCommentId);
        params.put("content", content);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/message/comment_reply"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Restoring the buyer id makes the next reply without a tap go to the review's
                // author.
                if (mReviewExtendBean != null) {
                    mAtUserID = mReviewExtendBean.getBuyerId();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (mReviewExtendBean != null) {
                    mAtUserID = mReviewExtendBean.getBuyerId();
                }
            }
        });
    }

    /**
     * 重写点击事件，监听输入框以外的触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down event with focus in the EditText and the touch outside its vertical band, the
        // input is closed and the reply target goes back to the review. The event is still passed
        // on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏软件盘
                    mEtInputReply.clearFocus();
                }
                // clearFocus above ran the focus listener with the old name, which could write
                // "@name " again, so the text is cleared after it.
                mEtInputReply.setText("");
                // Without a parsed extend bean, the target falls back to "" instead of null.
                mAtUsername = mReviewExtendBean != null ? mReviewExtendBean.getBuyerName() : "";
                mAtUserID = mReviewExtendBean != null ? mReviewExtendBean.getBuyerId() : "";
                if (mCommentDetailVO != null) {
                    mMiddleCommentContentId = mCommentDetailVO.getCommentContentId();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Same order as the framework's own dispatch for non-down events: window first, then the
        // activity's onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在输入框以外
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Only a focused EditText counts; null or any other view returns false, so the keyboard
        // stays.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            // Comparisons are strict and the width test covers the whole display, so in practice
            // the vertical band decides. Example: top 1500 and height 120 give bottom 1620; y 900
            // returns true, y 1550 returns false, and y 1500 counts as outside.
            return !(ev.getX() > 0) || !(ev.getX() < width)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }


    /**
     * isClickFavor is true for the review's own like and false for a reply's like. Only a review
     * like posts ReviewClickFavorEvent: before the request, and with the old state again (its box
     * too) when the request fails.
     */
    private void clickFavor(String commentContentId, boolean isFavor,boolean isClickFavor) {
        // Nothing is sent, posted or reverted unless KiliUtils.checkForceLogin returns true.
        if (KiliUtils.checkForceLogin(this)) {
            // 评论点赞，通知评论列表信息更新
            if (isClickFavor) {
                EventBus.getDefault().post(new ReviewClickFavorEvent(mCommentId, isFavor));
            }

            JSONObject jsonObject = new JSONObject();
            // objectType is always "1"; favourStatus is "1" to like and "0" to unlike.
            jsonObject.put("contentsId", commentContentId);
            jsonObject.put("objectType", "1");
            jsonObject.put("favourStatus", isFavor ? "1" : "0");

            ApiManager.mPostString(KiliUtils.getJavaApiUrl("/globalComment/comment/commentFavour"), jsonObject.toJSONString(), new CommonCallback() {
                @Override
                public void onResponse(ResponseResult result) {
                    // Only code 200 is tracked, with like_type telling a review like from a reply
                    // like. Other codes leave the box as the user set it.
                    if (result.code == 200) {

                        HashMap hashMap = new HashMap<>();
                        if (isClickFavor) {
                            hashMap.put("like_type", "评论点赞");
                        } else {
                            hashMap.put("like_type", "评论回复点赞");
                        }

                        if (mReviewExtendBean != null) {
                            hashMap.put("goodsId", mReviewExtendBean.getGoodsId());
                        }
                        KiliTracker.getInstance().trackEvent("review_detail_like", hashMap);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Reply-like failures change nothing here; the adapter keeps whatever state it
                    // showed.
                    if (isClickFavor) {
                        mCheckBoxLike.setChecked(!isFavor);
                        EventBus.getDefault().post(new ReviewClickFavorEvent(mCommentId, !isFavor));
                    }
                }
            });
        }
    }

}
