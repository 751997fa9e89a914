/*
 * Binds a list of product reviews to rows of a list, one row per review, and routes taps from
 * those rows to other screens. Each row view is inflated once, and its child views are cached in a
 * ViewHolder stored as the view's tag so that recycled rows skip the lookups. For each row,
 * getView resets the reviewer fields, fills avatar and name from the review's JSON extContents,
 * shows up to four review images, and attaches fresh click listeners. An image tap converts the
 * review with changeDataType and opens the picture viewer at that image's index. A tap anywhere
 * else on the row opens the full review list for goodsCommentId.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.picturereview.PictureReviewBean;
import net.elrotia.shop.bean.review.ReviewExtendBean;
import net.elrotia.shop.bean.review.ReviewListItemResponseBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.ui.review.GoodsReviewListActivity;
import net.elrotia.shop.ui.review.PictureReviewActivity;

/**
 * The adapter keeps a reference to the caller's list rather than a copy, so getCount and getView
 * always read its current contents.
 */
public class GoodsDetailCommentAdapter extends BaseAdapter {

    private List<ReviewListItemResponseBean> comments;
    private Activity mContext;
    /**
     * Sent as the "goods_commonid" extra when a row is tapped; if it is null or empty, row taps
     * only record the click.
     */
    private String goodsCommentId;

    public GoodsDetailCommentAdapter(Activity mContext, List<ReviewListItemResponseBean> comments, String goodsCommentId) {
        this.comments = comments;
        this.mContext = mContext;
        this.goodsCommentId = goodsCommentId;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to index into it.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer rather than the review bean, so callers that
        // need the review must index comments themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is nothing to recycle, so the row is inflated and its children
        // are looked up once. Passing false with the parent lets the parent supply layout params
        // without attaching the view twice.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_detail_comment, viewGroup, false);
            holder = new ViewHolder();
            holder.iv_user_avatar = view.findViewById(R.id.iv_comment_avatar);
            holder.rb_star = view.findViewById(R.id.rb_comment_star);
            holder.tv_username = view.findViewById(R.id.tv_comment_name);
            holder.tv_eval_date = view.findViewById(R.id.tv_comment_time);
            holder.tv_eval_content = view.findViewById(R.id.tv_comment_content);
            holder.ll_reply = view.findViewById(R.id.ll_reply);
            holder.tv_reply_time = view.findViewById(R.id.tv_reply_time);
            holder.tv_reply_content = view.findViewById(R.id.tv_reply_content);

            holder.iv_comment_img_1 = view.findViewById(R.id.iv_comment_img_1);
            holder.iv_comment_img_2 = view.findViewById(R.id.iv_comment_img_2);
            holder.iv_comment_img_3 = view.findViewById(R.id.iv_comment_img_3);
            holder.iv_comment_img_4 = view.findViewById(R.id.iv_comment_img_4);

            holder.rl_comment_img_1 = view.findViewById(R.id.rl_comment_img_1);
            holder.rl_comment_img_2 = view.findViewById(R.id.rl_comment_img_2);
            holder.rl_comment_img_3 = view.findViewById(R.id.rl_comment_img_3);
            holder.rl_comment_img_4 = view.findViewById(R.id.rl_comment_img_4);

            holder.rl_review_item = view.findViewById(R.id.rl_review_item);

            // The holder rides on the view, so a recycled row gets its children back from getTag
            // without calling findViewById again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Declared final so the click listeners below can capture the review shown in this row.
        final ReviewListItemResponseBean evaluation = comments.get(i);
        // Any exception while parsing extContents or the score is caught and printed, so the
        // avatar, name and rating then keep the defaults set below. The rating is also set only when
        // extContents parses to a non-null object.
        holder.iv_user_avatar.setImageResource(R.drawable.img_account_header_default);
        holder.tv_username.setText("");
        holder.rb_star.setRating(0f);
        try {
            //extContents holds the buyer's avatar and name as JSON
            ReviewExtendBean evaluation_extConts = new Gson().fromJson(evaluation.getExtContents(), ReviewExtendBean.class);
            if (evaluation_extConts != null) {
                ImageManager.load(viewGroup.getContext(), evaluation_extConts.getBuyerAvatarUrl(), new MyGlideRoundImageTarget(holder.iv_user_avatar), R.drawable.img_account_header_default);
                holder.tv_username.setText(evaluation_extConts.getBuyerName());
                // The score string is parsed last, so "4.5" gives 4.5 stars, while a null or
                // non-numeric score throws only after the avatar load and name are already
                // applied.
                holder.rb_star.setRating(Float.parseFloat(evaluation.getCommentScore()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // The creation time is multiplied by 1000L before formatting; the long literal makes the
        // product long arithmetic, so a large int value cannot overflow.
        holder.tv_eval_date.setText(TimeUtil.getFormatEnDate(evaluation.getCommentCreatedAt() * 1000L));
        holder.tv_eval_content.setText(evaluation.getCommentContents());

        // Up to four fixed image slots exist, and an array longer than four shows only its first
        // four entries.
        String imagesArr[] = evaluation.getCommentMediaList();
        if (imagesArr != null) {
            // Each slot is made visible only when the array reaches its index, and it is set
            // VISIBLE explicitly because a recycled row may have hidden it.
            if (imagesArr.length > 0) {
                String img1 = imagesArr[0];
                holder.iv_comment_img_1.setVisibility(View.VISIBLE);
                holder.rl_comment_img_1.setVisibility(View.VISIBLE);
                ImageManager.load(viewGroup.getContext(), img1, holder.iv_comment_img_1);
            }

            if (imagesArr.length > 1) {
                String img2 = imagesArr[1];
                holder.iv_comment_img_2.setVisibility(View.VISIBLE);
                holder.rl_comment_img_2.setVisibility(View.VISIBLE);
                ImageManager.load(viewGroup.getContext(), img2, holder.iv_comment_img_2);
            }

            if (imagesArr.length > 2) {
                String img3 = imagesArr[2];
                holder.iv_comment_img_3.setVisibility(View.VISIBLE);
                holder.rl_comment_img_3.setVisibility(View.VISIBLE);
                ImageManager.load(viewGroup.getContext(), img3, holder.iv_comment_img_3);
            }

            if (imagesArr.length > 3) {
                String img4 = imagesArr[3];
                holder.iv_comment_img_4.setVisibility(View.VISIBLE);
                holder.rl_comment_img_4.setVisibility(View.VISIBLE);
                ImageManager.load(viewGroup.getContext(), img4, holder.iv_comment_img_4);
            }
            // These length checks hide the slots past the last image. For a length of 2, slots 1
            // and 2 were shown above and the block at 161 hides slots 3 and 4. A length of four or
            // more needs no hiding.
            if (imagesArr.length == 0) {
                holder.iv_comment_img_1.setVisibility(View.GONE);
                holder.iv_comment_img_2.setVisibility(View.GONE);
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_1.setVisibility(View.GONE);
                holder.rl_comment_img_2.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
            if (imagesArr.length == 1) {
                holder.iv_comment_img_2.setVisibility(View.GONE);
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_2.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
            if (imagesArr.length == 2) {
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }

            if (imagesArr.length == 3) {
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
        } else {
            holder.iv_comment_img_1.setVisibility(View.GONE);
            holder.iv_comment_img_2.setVisibility(View.GONE);
            holder.iv_comment_img_3.setVisibility(View.GONE);
            holder.iv_comment_img_4.setVisibility(View.GONE);
            holder.rl_comment_img_1.setVisibility(View.GONE);
            holder.rl_comment_img_2.setVisibility(View.GONE);
            holder.rl_comment_img_3.setVisibility(View.GONE);
            holder.rl_comment_img_4.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that a recycled row opens the review it now
        // shows. The index passed in is the image the viewer starts on.
        holder.rl_comment_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPicReview(evaluation, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.rl_comment_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPicReview(evaluation, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.rl_comment_img_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPicReview(evaluation, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.rl_comment_img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPicReview(evaluation, 3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The row's own click leads to the whole review list rather than to this single review.
        holder.rl_review_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //goto review list with this id
                if (!TextUtils.isEmpty(goodsCommentId)) {
                    Intent intent = new Intent(mContext, GoodsReviewListActivity.class);
                    intent.putExtra("goods_commonid", goodsCommentId);
                    mContext.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    /**
     * Filled once per inflated row and reused through the view's tag. Each image slot pairs an
     * ImageView with the RelativeLayout that holds it and receives the click.
     */
    public class ViewHolder {
        ImageView iv_user_avatar;
        TextView tv_username;
        RatingBar rb_star;
        TextView tv_eval_date;
        TextView tv_eval_content;
        //reply
        LinearLayout ll_reply;
        TextView tv_reply_content;
        TextView tv_reply_time;
        //review imgs
        ImageView iv_comment_img_1, iv_comment_img_2, iv_comment_img_3, iv_comment_img_4;
        //review img rl
        RelativeLayout rl_comment_img_1, rl_comment_img_2, rl_comment_img_3, rl_comment_img_4;
        RelativeLayout rl_review_item;
    }

    /**
     * mContext is an Activity, so the viewer is started from it directly.
     */
    private void jumpPicReview(ReviewListItemResponseBean bean, int position) {
        PictureReviewActivity.enterActivity(mContext, changeDataType(bean), position);
    }

    /**
     * Builds the picture viewer's bean from a review. The result stays an empty PictureReviewBean
     * when the review is null or has no images, so fields are copied only for reviews that have
     * pictures. For example, media ["a","b"] gives an imgList of two URLs plus the score, text,
     * counts and ids.
     */
    private PictureReviewBean changeDataType(ReviewListItemResponseBean bean) {
        PictureReviewBean reviewBean = new PictureReviewBean();
        if (bean != null) {
            String[] imgeUrlList = bean.getCommentMediaList();
            if (imgeUrlList != null && imgeUrlList.length > 0) {
                ArrayList<String> pictureList = new ArrayList<>();
                // The array is copied into a new list, so imgList does not share storage with the
                // review's array.
                pictureList.addAll(Arrays.asList(imgeUrlList));
                reviewBean.imgList = new ArrayList<>();
                reviewBean.imgList.clear();
                reviewBean.imgList.addAll(pictureList);
                // Float.parseFloat throws on a null or non-numeric score; the score is then left
                // unset.
                try {
                    reviewBean.score = Float.parseFloat(bean.getCommentScore());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // These copies run even when the score failed to parse, so the viewer still gets
                // the text and counts.
                reviewBean.content = bean.getCommentContents();
                reviewBean.replyNum = bean.getCommentReplyNum();
                reviewBean.appreciateNum = bean.getCommentFavourNum();
                reviewBean.commentId = bean.getCommentId();
                reviewBean.commentContentsId = bean.getCommentContentsId();
            }
        }
        return reviewBean;
    }
}
