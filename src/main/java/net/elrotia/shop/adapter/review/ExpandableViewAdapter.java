/*
 * Backs an ExpandableListView of review replies: each group is one entry of mDataList and its
 * children are that entry's subReplyList. One shared flag, show, decides how many children appear.
 * While it is false every group exposes only its first child, and that child carries an expand
 * button when more replies exist. Pressing the button sets the flag for all groups and refreshes.
 * Each row parses its reply's extended JSON content into a ReviewExtendBean for name and avatar.
 * Like checkboxes update the shown count locally and report to FavorListener, and reply buttons
 * report to ReplyListener.
 */
package net.elrotia.shop.adapter.review;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.review.CommentDetailVO;
import net.elrotia.shop.bean.review.ReviewExtendBean;
import net.elrotia.shop.common.AntiShakeUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

public class ExpandableViewAdapter extends BaseExpandableListAdapter {

    /**
     * Adapter-wide collapse state, not tracked per group. Only the expand button sets it, to true.
     * Nothing here sets it back to false, so a later flashData keeps every group expanded.
     */
    private boolean show;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getGroupCount
     * treats null as zero groups.
     */
    private List<CommentDetailVO.CommentReplyListBean> mDataList = new ArrayList<>();

    private LayoutInflater mInflater;
    private ReplyListener mReplyListener;
    private FavorListener mFavorListener;
    private Context context;
    private String mCommentUserId; // 评论所有者的 userId


    /**
     * The inflater is built once from the given context and reused for every group and child row.
     */
    public ExpandableViewAdapter(Context context, List<CommentDetailVO.CommentReplyListBean> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
    }

    /**
     * The listener may stay unset; both reply handlers check for null before calling it.
     */
    public void setOnReplyListener(ReplyListener replyListener) {
        this.mReplyListener = replyListener;
    }

    /**
     * May stay unset; like clicks still update the checkbox text without it.
     */
    public void setOnFavorClickListener(FavorListener favorListener) {
        this.mFavorListener = favorListener;
    }

    /**
     * 刷新数据
     */
    public void flashData(List<CommentDetailVO.CommentReplyListBean> dataList, String commentUserId) {
        // Swaps the list reference and asks the list to rebuild its rows; the collapse flag is
        // left as it is.
        this.mDataList = dataList;
        notifyDataSetChanged();
        this.mCommentUserId = commentUserId;
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // Any exception, for example from a null mDataList, is caught below and reported as
            // zero children.
            List<CommentDetailVO.CommentReplyListBean> beanList = mDataList.get(groupPosition).getSubReplyList();
            if (beanList == null) {
                return 0;
            }
            if (beanList.size() == 0) {
                return 0;
            }

            // Example: a group with 3 sub-replies reports 1 child while collapsed and 3 once show
            // is true; an empty or null sub-list reports 0 either way.
            if (show) {
                return beanList.size();
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the full sub-reply list; while collapsed only index 0 is requested, because
        // getChildrenCount reports 1.
        return mDataList.get(groupPosition).getSubReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot track rows
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds or recycles a top-level reply row, caching the row's views in a HolderFatherView
     * stored as the view's tag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final HolderFatherView holderFatherView;

        final CommentDetailVO.CommentReplyListBean commentReplyListBean = mDataList.get(groupPosition);
        if (convertView == null) {
            holderFatherView = new HolderFatherView();
            convertView = mInflater.inflate(R.layout.item_review_detail, parent, false);
            holderFatherView.tvNickName = convertView.findViewById(R.id.tv_review_nickname);
            holderFatherView.tvDate = convertView.findViewById(R.id.tv_review_date);
            holderFatherView.tvContent = convertView.findViewById(R.id.tv_review_content);
            holderFatherView.ivAvatar = convertView.findViewById(R.id.iv_review_avatar);
            holderFatherView.btnExpand = convertView.findViewById(R.id.btn_expand);
            holderFatherView.cbLike = convertView.findViewById(R.id.cb_review_like);
            holderFatherView.btnReply = convertView.findViewById(R.id.btn_reply);
            holderFatherView.tvDividerLine = convertView.findViewById(R.id.tv_divider_line);
            convertView.setTag(holderFatherView);
        } else {
            holderFatherView = (HolderFatherView) convertView.getTag();
        }

        // The first group has no divider above it; every later group shows one.
        if (groupPosition == 0) {
            holderFatherView.tvDividerLine.setVisibility(View.GONE);
        } else {
            holderFatherView.tvDividerLine.setVisibility(View.VISIBLE);
        }

        // Runs on every bind, including recycled rows.
        KiliUtils.addUnderLine(holderFatherView.btnReply);

        if (commentReplyListBean != null) {

            // 父评论的点赞状态
            if (commentReplyListBean.getIsFavoured() == 1) {
                holderFatherView.cbLike.setChecked(true);

            } else {
                holderFatherView.cbLike.setChecked(false);
            }

            holderFatherView.tvContent.setText(KiliUtils.getTransformWord(commentReplyListBean.getReplyContents()));
            holderFatherView.tvDate.setText(KiliUtils.getEnMonthDate(commentReplyListBean.getReplyTime() + ""));
            holderFatherView.cbLike.setText(commentReplyListBean.getFavourCount() + "");

            // The extended content is cast to String before parsing; a null result falls through
            // to the anonymous name and default avatar below.
            final ReviewExtendBean reviewExtendBean = JSONObject.parseObject(
                    (String) commentReplyListBean.getReplyExtendContent(), ReviewExtendBean.class);

            if (reviewExtendBean != null) {
                // An empty or missing buyer name shows as "Anonymous User".
                holderFatherView.tvNickName.setText(
                        TextUtils.isEmpty(reviewExtendBean.getBuyerName()) ? "Anonymous User" : reviewExtendBean.getBuyerName());
                if (TextUtils.isEmpty(reviewExtendBean.getBuyerAvatarUrl())) {
                    holderFatherView.ivAvatar.setImageResource(R.drawable.img_account_header_default);
                } else {
                    ImageManager.loadWithDefault(
                            MyShopApplication.getInstance(),
                            reviewExtendBean.getBuyerAvatarUrl(),
                            holderFatherView.ivAvatar,
                            R.drawable.img_account_header_default);
                }
            } else {
                holderFatherView.tvNickName.setText("Anonymous User");
                holderFatherView.ivAvatar.setImageResource(R.drawable.img_account_header_default);
            }

            // Passes this reply's author id and name with its contentsId. A missing extension
            // sends empty strings for the author.
            holderFatherView.btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReplyListener != null) {
                        String buyerName = reviewExtendBean == null ? "" : reviewExtendBean.getBuyerName();
                        String buyerId = reviewExtendBean == null ? "" : reviewExtendBean.getBuyerId();
                        mReplyListener.onReplyClicked(buyerId, buyerName, commentReplyListBean.getContentsId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        // Reassigned on every bind so the handler reads the current row's bean, not the one the
        // recycled view was first built for.
        holderFatherView.cbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when this runs. A click rejected by
                // AntiShakeUtils toggles it back, leaving the state unchanged.
                if (AntiShakeUtils.isInvalidClick(holderFatherView.cbLike)) {
                    holderFatherView.cbLike.setChecked(!holderFatherView.cbLike.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A failed login check forces the box unchecked.
                if (!KiliUtils.checkLogin(context)) {
                    holderFatherView.cbLike.setChecked(false);
                } else {
                    if (holderFatherView.cbLike.isChecked()) {

                        // Counts are derived from the bound favourCount and isFavoured, which are
                        // never updated here. With favourCount 5 and isFavoured 0, checking shows
                        // 6 and unchecking shows 5. With isFavoured 1, unchecking shows 4 and
                        // checking again shows 5. Repeated toggles therefore stay relative to the
                        // server values.
                        if (commentReplyListBean.getIsFavoured() == 1) {
                            holderFatherView.cbLike.setText(commentReplyListBean.getFavourCount() + "");
                        } else {
                            holderFatherView.cbLike.setText((commentReplyListBean.getFavourCount() + 1) + "");
                        }

                        if (mFavorListener != null) {
                            // Reports a like (true) for this reply's contentsId.
                            mFavorListener.onFavorClicked(commentReplyListBean.getContentsId(), true);
                        }

                    } else {

                        if (commentReplyListBean.getIsFavoured() == 1) {
                            holderFatherView.cbLike.setText((commentReplyListBean.getFavourCount() - 1) + "");
                        } else {
                            holderFatherView.cbLike.setText(commentReplyListBean.getFavourCount() + "");
                        }

                        if (mFavorListener != null) {
                            // Reports an unlike (false) for the same contentsId.
                            mFavorListener.onFavorClicked(commentReplyListBean.getContentsId(), false);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        return convertView;
    }


    /**
     * Builds or recycles a sub-reply row, caching its views in a HolderChildView tag, and binds
     * the sub-reply at childPosition of the group's list.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final HolderChildView childView;

        if (convertView == null) {
            childView = new HolderChildView();
            convertView = mInflater.inflate(R.layout.item_review_detail_child, parent, false);
            childView.tvNickName = convertView.findViewById(R.id.tv_review_nickname);
            childView.tvDate = convertView.findViewById(R.id.tv_review_date);
            childView.tvContent = convertView.findViewById(R.id.tv_review_content);
            childView.ivAvatar = convertView.findViewById(R.id.iv_review_avatar);
            childView.btnExpand = convertView.findViewById(R.id.btn_expand);
            childView.cbLike = convertView.findViewById(R.id.cb_review_like);
            childView.btnReply = convertView.findViewById(R.id.btn_reply);

            childView.tvAtUserName = convertView.findViewById(R.id.tv_at_user_name);
            childView.llChildItemContainer = convertView.findViewById(R.id.ll_child_item_container);

            convertView.setTag(childView);
        } else {
            childView = (HolderChildView) convertView.getTag();
        }

        KiliUtils.addUnderLine(childView.btnReply);

        final CommentDetailVO.CommentReplyListBean commentReplyListBean = mDataList.get(groupPosition);
        final List<CommentDetailVO.CommentReplyListBean> subReplyList = commentReplyListBean.getSubReplyList();
        // Reads the raw sub-reply list; while collapsed, childPosition is always 0 because
        // getChildrenCount reports one child.
        final CommentDetailVO.CommentReplyListBean commentReplyVO = subReplyList.get(childPosition);

        // The expand button appears only on the first child of a collapsed group that has more
        // than one sub-reply. INVISIBLE rather than GONE keeps the row's layout the same in both
        // cases.
        if (!show && childPosition == 0 && subReplyList.size() > 1) {
            childView.btnExpand.setVisibility(View.VISIBLE);
        } else {
            childView.btnExpand.setVisibility(View.INVISIBLE);
        }

        childView.tvContent.setText(KiliUtils.getTransformWord(commentReplyVO.getReplyContents()));

        childView.tvDate.setText(KiliUtils.getEnMonthDate(commentReplyVO.getReplyTime() + ""));

        childView.cbLike.setText(commentReplyVO.getFavourCount() + "");

        // Same rule as the group row: only 1 means liked, and recycled rows are reset either way.
        if (commentReplyVO.getIsFavoured() == 1) {
            childView.cbLike.setChecked(true);

        } else {
            childView.cbLike.setChecked(false);
        }

        final ReviewExtendBean reviewExtendBean = JSONObject.parseObject(
                (String) commentReplyVO.getReplyExtendContent(), ReviewExtendBean.class);
        if (reviewExtendBean != null) {
            // Unlike the group row there is no anonymous fallback, so a null or empty buyer name
            // shows as blank text.
            childView.tvNickName.setText(reviewExtendBean.getBuyerName());
            if (TextUtils.isEmpty(reviewExtendBean.getBuyerAvatarUrl())) {
                childView.ivAvatar.setImageResource(R.drawable.default_user_avatar);
            } else {
                ImageManager.load(context, reviewExtendBean.getBuyerAvatarUrl(), childView.ivAvatar);
            }
            // Shows the replied-to user as "@name ", with a trailing space before the content.
            childView.tvAtUserName.setText("@" + reviewExtendBean.getAtUserName() + " ");
        } else {
            // Without an extension, every text field is cleared so a recycled row shows none of
            // its previous reply.
            childView.tvNickName.setText("");
            childView.ivAvatar.setImageResource(R.drawable.default_user_avatar);
            childView.tvAtUserName.setText("");
        }

        // Expanding is global. Setting show makes every group report all its children, and the
        // refresh rebuilds the rows.
        childView.btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show = true;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The author id and name come from this sub-reply, but the contentsId is the parent
        // group's. A reply started from a child row is therefore addressed to the top-level reply.
        childView.btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReplyListener != null) {
                    String buyerName = reviewExtendBean == null ? "" : reviewExtendBean.getBuyerName();
                    String buyerId = reviewExtendBean == null ? "" : reviewExtendBean.getBuyerId();
                    mReplyListener.onReplyClicked(buyerId, buyerName, commentReplyListBean.getContentsId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        childView.llChildItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空的点击处理，只做点击统计
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Same debounce, login and local count logic as the group row's like handler, applied to
        // this sub-reply's own bean and contentsId.
        childView.cbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(childView.cbLike)) {
                    childView.cbLike.setChecked(!childView.cbLike.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!KiliUtils.checkLogin(context)) {
                    childView.cbLike.setChecked(false);
                } else {
                    if (childView.cbLike.isChecked()) {

                        if (commentReplyVO.getIsFavoured() == 1) {
                            childView.cbLike.setText(commentReplyVO.getFavourCount() + "");
                        } else {
                            childView.cbLike.setText((commentReplyVO.getFavourCount() + 1) + "");
                        }

                        if (mFavorListener != null) {
                            mFavorListener.onFavorClicked(commentReplyVO.getContentsId(), true);
                        }

                    } else {
                        if (commentReplyVO.getIsFavoured() == 1) {
                            // Example: a liked sub-reply with favourCount 3 shows 2 when
                            // unchecked.
                            childView.cbLike.setText((commentReplyVO.getFavourCount() - 1) + "");
                        } else {
                            childView.cbLike.setText(commentReplyVO.getFavourCount() + "");
                        }

                        if (mFavorListener != null) {
                            mFavorListener.onFavorClicked(commentReplyVO.getContentsId(), false);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; rows react only through their own buttons and checkbox.
        return false;
    }

    /**
     * View cache for a group row, kept in the row's tag so recycled rows skip findViewById.
     */
    public class HolderFatherView {
        TextView tvNickName;
        TextView tvDate;
        TextView tvDividerLine;
        TextView tvContent;
        ImageView ivAvatar;
        TextView btnExpand;
        CheckBox cbLike;
        TextView btnReply;
    }

    /**
     * View cache for a child row; unlike the group holder, its expand control is a Button, and it
     * adds the @-name text and a clickable container.
     */
    public class HolderChildView {
        TextView tvNickName;
        TextView tvDate;
        TextView tvContent;
        ImageView ivAvatar;
        Button btnExpand;
        CheckBox cbLike;
        TextView btnReply;

        TextView tvAtUserName;
        LinearLayout llChildItemContainer;
    }

    public interface ReplyListener {
        /**
         * Receives the author id, author name and the content id of the reply to answer; author
         * fields are empty strings when the extension is missing.
         */
        void onReplyClicked(String buyerId, String buyerName, String contentId);
    }

    public interface FavorListener {
        /**
         * isSave is true when the box ends checked (like) and false when it ends unchecked.
         */
        void onFavorClicked(String contentId, boolean isSave);

    }
}
