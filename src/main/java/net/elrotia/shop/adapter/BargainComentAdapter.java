/*
 * Binds buyer comments for bargain goods into rows of one vlayout DelegateAdapter section. Each
 * row shows a masked member name, a formatted date, the comment text, an avatar and up to four
 * comment images. The list and LayoutHelper come from the constructor and are only read here, and
 * getItemCount and onBindViewHolder index the same list. onBindViewHolder sets the visibility of
 * every image slot on each bind, because RecyclerView reuses holders. Tapping an image opens
 * PictureBrowseActivity on the row's full media list at that image's index.
 */
package net.elrotia.shop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainCommentItem;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.PictureBrowseActivity;

/**
 * One section of a DelegateAdapter. The DelegateAdapter asks onCreateLayoutHelper how to lay out
 * this section's rows.
 */
public class BargainComentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, so changes the caller makes show up on the next count or
     * bind.
     */
    private List<BargainCommentItem> datas;
    private LayoutHelper mHelper;
    /**
     * A BaseActivity is kept because it serves both for loading images and for starting
     * PictureBrowseActivity from a click.
     */
    private BaseActivity context;

    public BargainComentAdapter(BaseActivity context, List<BargainCommentItem> datas, LayoutHelper layoutHelper) {
        this.datas = datas;
        this.mHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how this section is laid
        // out.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the root's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargaincoment, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        BargainCommentItem bargainCommentItem = datas.get(position);

        // A null media list means the comment has no images. The else branch then hides all eight
        // image views.
        List<String> commentMediaList = bargainCommentItem.commentMediaList;
        if (commentMediaList != null) {
            // A per-row copy of the media URLs. Every click listener in this row captures it, so
            // the browser gets the whole set plus the tapped index.
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.clear();
            for (int i = 0; i < commentMediaList.size(); i++) {
                String image = commentMediaList.get(i);
                imageUrl.add(image);
            }
            // Each size check fills one slot. For example, with three URLs the checks for indexes
            // 0, 1 and 2 pass. Slot 4 is left alone here and hidden below by the size == 3 branch.
            if (commentMediaList.size() > 0) {
                String s = commentMediaList.get(0);
                recyclerViewItemHolder.iv_comment_img_1.setVisibility(View.VISIBLE);
                recyclerViewItemHolder.rl_comment_img_1.setVisibility(View.VISIBLE);
                ImageManager.load(context, s, recyclerViewItemHolder.iv_comment_img_1);
                recyclerViewItemHolder.rl_comment_img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureBrowseActivity.enterActivity(context, imageUrl, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // Slot 2 is filled only when at least two URLs exist. A fifth or later URL gets no
            // slot, but it still reaches the browser through the copied list.
            if (commentMediaList.size() > 1) {
                String s = commentMediaList.get(1);
                recyclerViewItemHolder.iv_comment_img_2.setVisibility(View.VISIBLE);
                recyclerViewItemHolder.rl_comment_img_2.setVisibility(View.VISIBLE);
                ImageManager.load(context, s, recyclerViewItemHolder.iv_comment_img_2);
                recyclerViewItemHolder.iv_comment_img_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureBrowseActivity.enterActivity(context, imageUrl, 1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            if (commentMediaList.size() > 2) {
                String s = commentMediaList.get(2);
                recyclerViewItemHolder.iv_comment_img_3.setVisibility(View.VISIBLE);
                recyclerViewItemHolder.rl_comment_img_3.setVisibility(View.VISIBLE);
                ImageManager.load(context, s, recyclerViewItemHolder.iv_comment_img_3);
                recyclerViewItemHolder.iv_comment_img_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureBrowseActivity.enterActivity(context, imageUrl, 2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            if (commentMediaList.size() > 3) {
                String s = commentMediaList.get(3);
                recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.VISIBLE);
                recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.VISIBLE);
                ImageManager.load(context, s, recyclerViewItemHolder.iv_comment_img_4);
                recyclerViewItemHolder.iv_comment_img_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureBrowseActivity.enterActivity(context, imageUrl, 3);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            //在此处判断评论的图片数目，对控件显隐性进行判断
            if (commentMediaList.size() == 1) {
                // Slots past the last image are hidden after the loading blocks, because a
                // recycled holder may still show slots made visible for an earlier comment with
                // more images. For example, a holder that showed four images and is rebound to a
                // one-image comment hides slots 2 to 4. With four or more images, none of these
                // branches runs and all four slots stay visible.
                recyclerViewItemHolder.iv_comment_img_2.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_2.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.GONE);
            }

            if (commentMediaList.size() == 2) {
                recyclerViewItemHolder.iv_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.GONE);
            }

            if (commentMediaList.size() == 3) {
                recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.GONE);
            }

            // An empty list hides every slot, including the first, just like a null list.
            if (commentMediaList.size() == 0) {
                recyclerViewItemHolder.iv_comment_img_1.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_2.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_2.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_3.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.GONE);
                recyclerViewItemHolder.rl_comment_img_1.setVisibility(View.GONE);
            }
        } else {
            // Null media list: all image views and their containers are hidden so a reused holder
            // shows no old images.
            recyclerViewItemHolder.iv_comment_img_1.setVisibility(View.GONE);
            recyclerViewItemHolder.iv_comment_img_2.setVisibility(View.GONE);
            recyclerViewItemHolder.iv_comment_img_3.setVisibility(View.GONE);
            recyclerViewItemHolder.iv_comment_img_4.setVisibility(View.GONE);
            recyclerViewItemHolder.rl_comment_img_2.setVisibility(View.GONE);
            recyclerViewItemHolder.rl_comment_img_3.setVisibility(View.GONE);
            recyclerViewItemHolder.rl_comment_img_4.setVisibility(View.GONE);
            recyclerViewItemHolder.rl_comment_img_1.setVisibility(View.GONE);
        }

        //添加判断 如果用户名大于三个字符，只显示头3个字符+***
        String userName = "";
        // The name starts empty so a missing name clears any text left from a recycled row. Names
        // longer than three characters keep their first three characters plus "***": "abcdef"
        // becomes "abc***". "abc" is shown unchanged.
        if (!TextUtils.isEmpty(bargainCommentItem.memberName)) {
            if (bargainCommentItem.memberName.length() > 3) {
                userName = bargainCommentItem.memberName.substring(0, 3) + "***";
            } else {
                userName = bargainCommentItem.memberName;
            }
        }
        // Set on every bind, even when empty, for the same reuse reason.
        recyclerViewItemHolder.tv_username.setText(userName);
        // Only positive timestamps are formatted. Otherwise the date view is cleared.
        if (bargainCommentItem.commentCreatedAt > 0) {
            recyclerViewItemHolder.tv_eval_date.setText(KiliUtils.getDateTime(bargainCommentItem.commentCreatedAt));
        } else {
            recyclerViewItemHolder.tv_eval_date.setText("");
        }

        // The comment text is set as-is on each bind, with no trimming or length limit here.
        recyclerViewItemHolder.tv_eval_content.setText(bargainCommentItem.commentContents);
        /**
         * 添加加载用户头像
         */
        ImageManager.load(context, bargainCommentItem.memberAvatar, R.drawable.ic_goods_default, recyclerViewItemHolder.iv_user_avatar);
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder indexes, so positions always fall inside it.
        return datas.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding avoids repeated findViewById
     * calls. Each of the four image slots pairs an ImageView with a RelativeLayout container, and
     * both are toggled together.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_avatar;
        TextView tv_username;
        TextView tv_eval_date;
        TextView tv_eval_content;
        ImageView iv_comment_img_1;
        ImageView iv_comment_img_2;
        ImageView iv_comment_img_3;
        ImageView iv_comment_img_4;
        RelativeLayout rl_comment_img_1;
        RelativeLayout rl_comment_img_2;
        RelativeLayout rl_comment_img_3;
        RelativeLayout rl_comment_img_4;

        /**
         * Every lookup uses the ids of item_bargaincoment, the layout inflated in
         * onCreateViewHolder.
         */
        public RecyclerViewItemHolder(View view) {
            super(view);
            iv_user_avatar = (ImageView) view.findViewById(R.id.iv_user_avatar);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_eval_date = (TextView) view.findViewById(R.id.tv_eval_date);
            tv_eval_content = (TextView) view.findViewById(R.id.tv_eval_content);
            iv_comment_img_1 = (ImageView) view.findViewById(R.id.iv_comment_img_1);
            iv_comment_img_2 = (ImageView) view.findViewById(R.id.iv_comment_img_2);
            iv_comment_img_3 = (ImageView) view.findViewById(R.id.iv_comment_img_3);
            iv_comment_img_4 = (ImageView) view.findViewById(R.id.iv_comment_img_4);
            rl_comment_img_1 = (RelativeLayout) view.findViewById(R.id.rl_comment_img_1);
            rl_comment_img_2 = (RelativeLayout) view.findViewById(R.id.rl_comment_img_2);
            rl_comment_img_3 = (RelativeLayout) view.findViewById(R.id.rl_comment_img_3);
            rl_comment_img_4 = (RelativeLayout) view.findViewById(R.id.rl_comment_img_4);
        }
    }
}
