/*
 * Binds product evaluations to rows of an AdapterView. Each row shows the reviewer's avatar, name,
 * star rating, date and text, an optional shop reply, and up to four thumbnail images. The list
 * comes in through setDatas. getView reuses rows through a ViewHolder kept in the view tag, so
 * every bind must reset every visibility it might change. Tapping a thumbnail goes through
 * jumpParams, which opens the picture browser on the full-size URLs of all of that evaluation's
 * images, starting at the tapped one.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Evaluation;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.ui.type.PictureBrowseActivity;

public class EvaluationListViewAdapter extends BaseAdapter {

    /**
     * Backing list. It is null until setDatas is called, and getCount reports that as zero rows.
     * setDatas stores the caller's list itself rather than a copy, so a change to it shows only
     * after notifyDataSetChanged.
     */
    private ArrayList<Evaluation> datas;
    /**
     * Kept as an Activity because jumpParams starts the picture browser from it.
     */
    private Activity mContext;
    private LayoutInflater inflater;

    public EvaluationListViewAdapter(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    public ArrayList<Evaluation> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<Evaluation> datas) {
        this.datas = datas;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot, not the evaluation, when the
        // list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The bean and its image list are read before the view is set up and held in final locals,
        // so the click listeners set below refer to this row's data.
        final Evaluation bean = datas.get(position);
        // A new row is inflated only when the list has no recycled view to offer. Its child views
        // are looked up once and cached in a ViewHolder stored as the tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluation, null);
            holder = new ViewHolder();
            holder.iv_user_avatar = convertView.findViewById(R.id.iv_user_avatar);
            holder.rb_star = convertView.findViewById(R.id.rb_star);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_eval_date = convertView.findViewById(R.id.tv_eval_date);
            holder.tv_eval_content = convertView.findViewById(R.id.tv_eval_content);
            holder.ll_reply = convertView.findViewById(R.id.ll_reply);
            holder.tv_reply_time = convertView.findViewById(R.id.tv_reply_time);
            holder.tv_reply_content = convertView.findViewById(R.id.tv_reply_content);

            holder.iv_comment_img_1 = convertView.findViewById(R.id.iv_comment_img_1);
            holder.iv_comment_img_2 = convertView.findViewById(R.id.iv_comment_img_2);
            holder.iv_comment_img_3 = convertView.findViewById(R.id.iv_comment_img_3);
            holder.iv_comment_img_4 = convertView.findViewById(R.id.iv_comment_img_4);

            holder.rl_comment_img_1 = convertView.findViewById(R.id.rl_comment_img_1);
            holder.rl_comment_img_2 = convertView.findViewById(R.id.rl_comment_img_2);
            holder.rl_comment_img_3 = convertView.findViewById(R.id.rl_comment_img_3);
            holder.rl_comment_img_4 = convertView.findViewById(R.id.rl_comment_img_4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The four thumbnail slots are filled in order from this list. A recycled row keeps
        // whatever slots a previous evaluation showed, so each count also hides the slots it does
        // not use. For example, two images make slots 1 and 2 visible with their small_image
        // loaded, and the size == 2 branch hides slots 3 and 4. Five or more images fill all four
        // slots and hide none; the fifth and later images appear only in the picture browser.
        final List<Evaluation.EvaluationImage> imageArr = bean.geval_image_arr;
        if (imageArr != null) {
            if (imageArr.size() > 0) {
                final Evaluation.EvaluationImage evaluationImage = imageArr.get(0);
                holder.iv_comment_img_1.setVisibility(View.VISIBLE);
                holder.rl_comment_img_1.setVisibility(View.VISIBLE);
                ImageManager.load(parent.getContext(), evaluationImage.small_image, holder.iv_comment_img_1);
            }
            if (imageArr.size() > 1) {
                final Evaluation.EvaluationImage evaluationImage = imageArr.get(1);
                holder.iv_comment_img_2.setVisibility(View.VISIBLE);
                holder.rl_comment_img_2.setVisibility(View.VISIBLE);
                ImageManager.load(parent.getContext(), evaluationImage.small_image, holder.iv_comment_img_2);
            }
            if (imageArr.size() > 2) {
                final Evaluation.EvaluationImage evaluationImage = imageArr.get(2);
                holder.iv_comment_img_3.setVisibility(View.VISIBLE);
                holder.rl_comment_img_3.setVisibility(View.VISIBLE);
                ImageManager.load(parent.getContext(), evaluationImage.small_image, holder.iv_comment_img_3);
            }
            if (imageArr.size() > 3) {
                final Evaluation.EvaluationImage evaluationImage = imageArr.get(3);
                holder.iv_comment_img_4.setVisibility(View.VISIBLE);
                holder.rl_comment_img_4.setVisibility(View.VISIBLE);
                ImageManager.load(parent.getContext(), evaluationImage.small_image, holder.iv_comment_img_4);
            }
            // The hiding checks run after the loading checks; with one image only slot 1 stays
            // visible.
            if (imageArr.size() == 1) {
                holder.iv_comment_img_2.setVisibility(View.GONE);
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_2.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
            if (imageArr.size() == 2) {
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
            if (imageArr.size() == 3) {
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
            }
            // An empty list hides all four images and their containers, the same as a missing list
            // below.
            if (imageArr.size() == 0) {
                holder.iv_comment_img_1.setVisibility(View.GONE);
                holder.iv_comment_img_2.setVisibility(View.GONE);
                holder.iv_comment_img_3.setVisibility(View.GONE);
                holder.iv_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_2.setVisibility(View.GONE);
                holder.rl_comment_img_3.setVisibility(View.GONE);
                holder.rl_comment_img_4.setVisibility(View.GONE);
                holder.rl_comment_img_1.setVisibility(View.GONE);
            }
        } else {
            // With no image list at all, every slot is cleared so a reused row shows no old
            // thumbnails.
            holder.iv_comment_img_1.setVisibility(View.GONE);
            holder.iv_comment_img_2.setVisibility(View.GONE);
            holder.iv_comment_img_3.setVisibility(View.GONE);
            holder.iv_comment_img_4.setVisibility(View.GONE);
            holder.rl_comment_img_2.setVisibility(View.GONE);
            holder.rl_comment_img_3.setVisibility(View.GONE);
            holder.rl_comment_img_4.setVisibility(View.GONE);
            holder.rl_comment_img_1.setVisibility(View.GONE);
        }

        holder.tv_username.setText(bean.geval_frommembername);
        holder.rb_star.setRating(bean.geval_scores);
        holder.tv_eval_date.setText(bean.geval_addtime_date);
        holder.tv_eval_content.setText(bean.geval_content);
        // The reply block shows only when the evaluation has a non-empty explanation. It is hidden
        // otherwise so that a recycled row does not keep the previous item's reply.
        if (!TextUtils.isEmpty(bean.geval_explain)) {
            holder.tv_reply_content.setText(bean.geval_explain);
            holder.ll_reply.setVisibility(View.VISIBLE);
        } else {
            holder.ll_reply.setVisibility(View.GONE);
        }

        // The avatar is drawn through a round-image target, with ic_user_avatar_def passed as the
        // default drawable.
        ImageManager.load(parent.getContext(), bean.member_avatar, new MyGlideRoundImageTarget(holder.iv_user_avatar), R.drawable.ic_user_avatar_def);
        final Intent intent = new Intent();
        // Listeners are replaced on every bind, so a recycled row opens the images of the
        // evaluation it now shows. Each listener passes its slot's index, 0 to 3, so the browser
        // opens on the tapped thumbnail.
        holder.rl_comment_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpParams(imageArr, intent, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.rl_comment_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpParams(imageArr, intent, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.rl_comment_img_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpParams(imageArr, intent, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.rl_comment_img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpParams(imageArr, intent, 3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    /**
     * Collects the image_720 URL of every image in l, not only the four shown, and opens
     * PictureBrowseActivity at index. A GONE view receives no clicks, and the binding above makes
     * slot n visible only when l has more than n entries, so index always falls inside the built
     * list.
     */
    private void jumpParams(List<Evaluation.EvaluationImage> l, Intent intent, int index) {

        ArrayList<String> arrayList = new ArrayList<>();
        for (Evaluation.EvaluationImage i : l) {
            arrayList.add(i.image_720);
        }
        PictureBrowseActivity.enterActivity(mContext, arrayList, index);

    }

    /**
     * Caches one row's child views. It is created once per inflated row and found again through
     * the view tag.
     */
    public class ViewHolder {
        ImageView iv_user_avatar;
        TextView tv_username;
        RatingBar rb_star;
        TextView tv_eval_date;
        TextView tv_eval_content;
        LinearLayout ll_reply;
        TextView tv_reply_time;
        TextView tv_reply_content;
        ImageView iv_comment_img_1;
        ImageView iv_comment_img_2;
        ImageView iv_comment_img_3;
        ImageView iv_comment_img_4;

        RelativeLayout rl_comment_img_1;
        RelativeLayout rl_comment_img_2;
        RelativeLayout rl_comment_img_3;
        RelativeLayout rl_comment_img_4;
    }
}
