/*
 * Shows a product's reviews as a RecyclerView list and handles taps on each row. onBindViewHolder
 * fills a row from a ReviewListItemResponseBean plus a ReviewExtendBean parsed from its
 * extContents JSON, then wires the clicks: the row and blank grid space open
 * GoodsReviewDetailActivity by commentId, a picture opens PictureReviewActivity with data built by
 * changeDataType, and the like box updates the bean at once and calls clickFavor to post the
 * change. GridViewAdapter, one per bound row, sizes and loads that review's pictures. The
 * adapter's Context must be an Activity: refreshData posts to its UI thread and the grid adapter
 * reads its display.
 */
package net.elrotia.shop.adapter.review;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.picturereview.PictureReviewBean;
import net.elrotia.shop.bean.review.ReviewExtendBean;
import net.elrotia.shop.bean.review.ReviewListItemResponseBean;
import net.elrotia.shop.common.AntiShakeUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.event.ReviewClickFavorEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.review.GoodsReviewDetailActivity;
import net.elrotia.shop.ui.review.PictureReviewActivity;
import net.elrotia.shop.view.CustomGridView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品评论的adapter
 */

public class ReviewItemAdapter extends RecyclerView.Adapter {
    private static final String TAG = ReviewItemAdapter.class.getSimpleName();
    /**
     * Used for UI-thread posting, inflating grid cells and starting activities; GridViewAdapter
     * casts it to Activity and picture clicks cast it to BaseActivity.
     */
    private Context mContext;
    /**
     * Owned by the adapter: the constructor copies the caller's list, so adding or removing the
     * caller's entries later has no effect here, but the bean objects are shared, so like changes
     * made here show up in the caller's beans too.
     */
    private ArrayList<ReviewListItemResponseBean> mReviewList;

    public ReviewItemAdapter(Context context, ArrayList<ReviewListItemResponseBean> list) {
        this.mContext = context;
        // A null list gives an empty adapter rather than a null field.
        this.mReviewList = list == null ? new ArrayList<ReviewListItemResponseBean>() : new ArrayList<>(list);
    }


    /**
     * Replaces the whole list and redraws every row on the UI thread, so it can be called from a
     * network callback. If mContext is not an Activity nothing happens and the old rows stay.
     */
    public void refreshData(final ArrayList<ReviewListItemResponseBean> reviewList) {
        if (this.mContext instanceof Activity) {
            ((Activity) this.mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing and refilling keeps the adapter's own list object instead of
                    // adopting the caller's list.
                    mReviewList.clear();
                    mReviewList.addAll(reviewList);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_reviews, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder mHolder = (MyViewHolder) holder;
        final ReviewListItemResponseBean reviewBean = mReviewList.get(position);
        if (reviewBean != null) {
            // extContents is a JSON string; when parsing gives null, the else branch resets
            // avatar, name and spec so a recycled row shows nothing left over from an earlier
            // review.
            final ReviewExtendBean reviewExtendBean = JSONObject.parseObject(reviewBean.getExtContents(), ReviewExtendBean.class);
            if (reviewExtendBean != null) {
                // An empty URL sets the default avatar directly; otherwise the same drawable is
                // passed to the loader as its default.
                if (TextUtils.isEmpty(reviewExtendBean.getBuyerAvatarUrl())) {
                    mHolder.ivReviewAvatar.setImageResource(R.drawable.img_account_header_default);
                } else {
                    ImageManager.loadWithDefault(MyShopApplication.getInstance(), reviewExtendBean.getBuyerAvatarUrl(), mHolder.ivReviewAvatar, R.drawable.img_account_header_default);
                }
                mHolder.tvReviewNickname.setText(reviewExtendBean.getBuyerName());
                // The spec line is hidden when empty so it takes no space in the row.
                if (TextUtils.isEmpty(reviewExtendBean.getGoodsSpec())) {
                    mHolder.tvReviewGoodsSpec.setVisibility(View.GONE);
                } else {
                    mHolder.tvReviewGoodsSpec.setVisibility(View.VISIBLE);
                    mHolder.tvReviewGoodsSpec.setText(KiliUtils.getTransformWord(reviewExtendBean.getGoodsSpec()));
                }
            } else {
                mHolder.ivReviewAvatar.setImageResource(R.drawable.img_account_header_default);
                mHolder.tvReviewNickname.setText("");
                mHolder.tvReviewGoodsSpec.setVisibility(View.GONE);
            }
            final String[] commentMediaList = reviewBean.getCommentMediaList();
            // Concatenating with "" turns the creation time into the string that getEnMonthDate
            // takes.
            mHolder.tvReviewDate.setText(KiliUtils.getEnMonthDate("" + reviewBean.getCommentCreatedAt()));
            mHolder.tvReviewContent.setText(KiliUtils.getTransformWord(reviewBean.getCommentContents()));
            // commentScore arrives as a string: "4.5" gives 4.5 stars, while a null or non-numeric
            // value is caught and logged and the rating is not set.
            try {
                mHolder.rbReviewStar.setRating(Float.parseFloat(reviewBean.getCommentScore()));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            mHolder.cbReviewLike.setText("" + reviewBean.getCommentFavourNum());


            // Only the first reply whose content type is 3 goes into the seller-reply box; replies
            // with types 1, 3, 3 show the second entry. With no such reply, or a null list, the
            // box is hidden.
            List<ReviewListItemResponseBean.ReplyBean> commentReplyList = reviewBean.getCommentReplyList();
            boolean isSellerReply = false;
            String replyBeanCommentContents = "";
            if (commentReplyList != null) {
                for (ReviewListItemResponseBean.ReplyBean replyBean : commentReplyList) {
                    if (replyBean.getCommentContentsType() == 3) {
                        replyBeanCommentContents = replyBean.getCommentContents();
                        isSellerReply = true;
                        break;
                    }
                }
            }
            if (isSellerReply) {
                mHolder.tvReviewSellerReplyContent.setText(replyBeanCommentContents);
                mHolder.llReviewSellerReply.setVisibility(View.VISIBLE);
            } else {
                mHolder.llReviewSellerReply.setVisibility(View.GONE);
            }

            // A count of 0 hides the helpful line; 12 shows "12 people found this helpful". The
            // like handler changes this count and rebinds, so the line appears or disappears with
            // the user's own like.
            if (reviewBean.getCommentFavourNum() == 0) {
                mHolder.tvPeopleFoundHelpful.setVisibility(View.GONE);
            } else {
                mHolder.tvPeopleFoundHelpful.setVisibility(View.VISIBLE);
                mHolder.tvPeopleFoundHelpful.setText(reviewBean.getCommentFavourNum() + " people found this helpful");
            }

            mHolder.tvReviewIconNum.setText("" + reviewBean.getCommentReplyNum());

            // Only the value 1 counts as liked; any other value clears the box, which also resets
            // a recycled row.
            if (reviewBean.getIsFavoured() == 1) {
                mHolder.cbReviewLike.setChecked(true);
            } else {
                mHolder.cbReviewLike.setChecked(false);
            }

            if (TextUtils.isEmpty(reviewBean.getCommentContents())) {
                mHolder.tvReviewContent.setVisibility(View.GONE);
            } else {
                mHolder.tvReviewContent.setVisibility(View.VISIBLE);
            }

            // Copies the media array into a list for the grid adapter; a null or empty array
            // leaves it empty and the grid is hidden.
            final ArrayList<String> list = new ArrayList<>();
            final ArrayList<String> list1 = new ArrayList<>();
            if (commentMediaList != null && commentMediaList.length > 0) {
                for (String media : commentMediaList) {
                    list.add(media);
                    list1.add(media);
                }
                mHolder.gridReviewPic.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                //根据图片的数量进行页面显示
                if (list.size() == 1) {
                    mHolder.gridReviewPic.setNumColumns(1);
                } else if (list.size() == 2) {
                    mHolder.gridReviewPic.setNumColumns(2);
                } else {
                    mHolder.gridReviewPic.setNumColumns(3);
                }
                // Wrap-content lets the grid take the width of its columns instead of stretching
                // across the row.
                mHolder.gridReviewPic.setLayoutParams(layoutParam);
            } else {
                mHolder.gridReviewPic.setVisibility(View.GONE);
            }

            // A new grid adapter is set on every bind, so the grid always shows this row's
            // pictures even when the holder last showed another review.
            GridViewAdapter adapter = new GridViewAdapter(mContext, list);
            mHolder.gridReviewPic.setAdapter(adapter);
            mHolder.gridReviewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Pictures open the viewer only when extContents parsed, since changeDataType
                    // needs the goods id from it; the tapped position is passed along.
                    if (reviewExtendBean != null) {
                        PictureReviewActivity.enterActivity((BaseActivity) mContext, changeDataType(reviewBean, reviewExtendBean.getGoodsId()), position);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

            mHolder.gridReviewPic.setOnTouchBlankPositionListener(new CustomGridView.OnTouchBlankPositionListener() {
                @Override
                public boolean onTouchBlankPosition() {
                    // A touch on grid space with no picture opens the same detail page as a tap on
                    // the row.
                    IntentParam intentParam = new IntentParam("commentId", reviewBean.getCommentId());
                    KiliUtils.startAct(mContext, GoodsReviewDetailActivity.class, intentParam);
                    return false;
                }
            });

            // Taps elsewhere in the row open the review detail page for this commentId.
            mHolder.mLlItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentParam intentParam = new IntentParam("commentId", reviewBean.getCommentId());
                    KiliUtils.startAct(mContext, GoodsReviewDetailActivity.class, intentParam);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            mHolder.cbReviewLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before this listener runs, so each early exit must
                    // set the box back: a click too soon after the last one flips it back, and a
                    // user who is not logged in gets it cleared.
                    if (AntiShakeUtils.isInvalidClick(mHolder.cbReviewLike)) {
                        mHolder.cbReviewLike.setChecked(!mHolder.cbReviewLike.isChecked());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!KiliUtils.checkLogin(mContext)) {
                        mHolder.cbReviewLike.setChecked(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The bean's like flag and count change right away, before the server replies.
                    // clickFavor sends the status, does the tracking and has them put back when the
                    // request fails.
                    if (mHolder.cbReviewLike.isChecked()) {//点赞
                        reviewBean.setIsFavoured(1);
                        reviewBean.setCommentFavourNum(reviewBean.getCommentFavourNum() + 1);
                        // Liking adds one to the count, e.g. 4 becomes 5.
                        clickFavor(reviewBean.getCommentContentsId(), true, reviewExtendBean, reviewBean.getCommentId());
                    } else {//取消点赞
                        reviewBean.setIsFavoured(0);
                        // Unliking takes one away but never goes below zero: 5 becomes 4, 0 stays
                        // 0.
                        int appreciateNum = reviewBean.getCommentFavourNum() <= 0 ? 0 : reviewBean.getCommentFavourNum() - 1;
                        reviewBean.setCommentFavourNum(appreciateNum);
                        clickFavor(reviewBean.getCommentContentsId(), false, reviewExtendBean, reviewBean.getCommentId());
                    }
                    // Rebinds every row so the like box, the count and the helpful line show the
                    // updated bean.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
    }


    /**
     * Builds the data PictureReviewActivity takes. If commentScore cannot be parsed, the error is
     * logged and no score is set. imgList is set only when there is media.
     */
    private PictureReviewBean changeDataType(ReviewListItemResponseBean reviewBean, String goodsId) {
        // Copies the bean's current like state and counts, so after a like tap the viewer gets the
        // updated values.
        PictureReviewBean pictureReviewBean = new PictureReviewBean();
        pictureReviewBean.appreciateNum = reviewBean.getCommentFavourNum();
        pictureReviewBean.replyNum = reviewBean.getCommentReplyNum();
        pictureReviewBean.content = KiliUtils.getTransformWord(reviewBean.getCommentContents());
        // Only 1 counts as liked, as in onBindViewHolder.
        pictureReviewBean.isAppreciate = (reviewBean.getIsFavoured() == 1);
        try {
            pictureReviewBean.score = Float.parseFloat(reviewBean.getCommentScore());
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        pictureReviewBean.commentId = reviewBean.getCommentId();
        pictureReviewBean.commentContentsId = reviewBean.getCommentContentsId();
        pictureReviewBean.goodsId = goodsId;
        ArrayList<String> list = new ArrayList<>();
        if (reviewBean.getCommentMediaList() != null && reviewBean.getCommentMediaList().length > 0) {
            for (String media : reviewBean.getCommentMediaList()) {
                list.add(media);
            }
            pictureReviewBean.imgList = list;
        }
        return pictureReviewBean;
    }

    @Override
    public int getItemCount() {
        // mReviewList is set in the constructor and never reassigned, so the list size is what is
        // returned.
        return mReviewList == null ? 0 : mReviewList.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is created, so each bind skips the
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivReviewAvatar;
        private final TextView tvReviewNickname;
        private final RatingBar rbReviewStar;
        private final TextView tvReviewDate;
        private final TextView tvReviewContent;
        private final CustomGridView gridReviewPic;
        private final TextView tvReviewGoodsSpec;
        private final TextView tvReviewIconNum;
        private final CheckBox cbReviewLike;
        private final TextView tvPeopleFoundHelpful;
        private final LinearLayout llReviewSellerReply;
        private final TextView tvReviewSellerReplyContent;
        private final RelativeLayout mLlItemContainer;

        public MyViewHolder(View view) {
            super(view);
            ivReviewAvatar = view.findViewById(R.id.iv_review_avatar);
            tvReviewNickname = view.findViewById(R.id.tv_review_nickname);
            rbReviewStar = view.findViewById(R.id.rb_review_star);
            tvReviewDate = view.findViewById(R.id.tv_review_date);
            tvReviewContent = view.findViewById(R.id.tv_review_content);
            gridReviewPic = view.findViewById(R.id.grid_review_pic);
            tvReviewGoodsSpec = view.findViewById(R.id.tv_review_goods_spec);
            tvReviewIconNum = view.findViewById(R.id.tv_review_icon);
            cbReviewLike = view.findViewById(R.id.tv_review_like);
            tvPeopleFoundHelpful = view.findViewById(R.id.tv_people_found_helpful);
            llReviewSellerReply = view.findViewById(R.id.ll_review_seller_reply);
            tvReviewSellerReplyContent = view.findViewById(R.id.tv_review_seller_reply_content);
            mLlItemContainer = view.findViewById(R.id.ll_review_list_container);
        }
    }


    /**
     * Cell holder for GridViewAdapter, kept in each cell view's tag.
     */
    private class ViewHolder {
        ImageView imageView;
    }


    /**
     * Feeds one review's picture URLs to the row's grid, sizing each cell as a square whose side
     * depends on how many pictures there are.
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<String> data;
        private Context context;
        private Display mDisplay;

        public GridViewAdapter(Context context, List<String> data) {
            this.data = data;
            this.context = context;
            // Needs an Activity context; the display is read once here and its width used in every
            // getView.
            mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Cells are inflated once and then reused; the holder in the tag saves the
            // findViewById call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_review_pic_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.iv_review_pic);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //根据图片的数量进行页面显示并设置图片
            int imgWidth = mDisplay.getWidth() - KiliUtils.dip2px(context, 40.0F);
            ViewGroup.LayoutParams param = viewHolder.imageView.getLayoutParams();
            // A single picture also takes half the width rather than the full width.
            if (data.size() == 1 || data.size() == 2) {
                param.width = param.height = imgWidth / 2;
            } else {
                param.width = param.height = imgWidth / 3;
            }
            viewHolder.imageView.setLayoutParams(param);
            ImageManager.load(MyShopApplication.getInstance(), data.get(position), viewHolder.imageView);
            return convertView;
        }
    }

    /**
     * 评论点赞
     */
    private void clickFavor(String contentsId, boolean isFavour, final ReviewExtendBean reviewExtendBean, final String commentId) {
        // No request is sent when the login check fails.
        if (!KiliUtils.checkForceLogin(mContext)) return;
        JSONObject jsonOBj = new JSONObject();
        // Request body: the comment contents id, object type "1", and favour status "1" to like or
        // "0" to unlike, posted as a JSON string.
        jsonOBj.put("contentsId", contentsId);
        jsonOBj.put("objectType", "1");
        jsonOBj.put("favourStatus", isFavour ? "1" : "0");
        ApiManager.mPostString(KiliUtils.getJavaApiUrl("/globalComment/comment/commentFavour"), jsonOBj.toJSONString(), new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The list's subscriber puts the like back as it was.
                EventBus.getDefault().post(new ReviewClickFavorEvent(commentId, !isFavour));
            }

            @Override
            public void onResponse(ResponseResult response) {

                // Only a 200 code records the like event for tracking, with the goods id when
                // extContents parsed; other codes neither track nor post the revert event that
                // onError sends.
                if (response.code == 200) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("like_type", "评论点赞");
                    if (reviewExtendBean != null) {
                        map.put("goodsId", reviewExtendBean.getGoodsId());
                    }
                    KiliTracker.getInstance().trackEvent("review_detail_like", map);
                }
            }
        });
    }

}
