/*
 * Shows categories as image-and-name tiles and sends a tap to the next step of the feedback flow,
 * choosing behaviour by the class of the Context it was built with. Under
 * FeedbackCategory1Activity each tile draws big_pic in a separate top-category image, and a tap
 * opens the second-level page with the tile's gc_id and gc_name. Under FeedbackCategory2Activity
 * the round image is used, and a tap opens the buy-feedback page with gcId1 as the first-level id
 * plus the tile's id and name. Under any other Context the tile shows the round image and a tap
 * only reports the click.
 */
package net.elrotia.shop.adapter.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.feedback.FeedbackCategory1Activity;
import net.elrotia.shop.ui.feedback.FeedbackCategory2Activity;
import net.elrotia.shop.view.CircleImageView;

public class FeedbackGridHelperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<Category> categoryList;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * First-level id forwarded by taps under FeedbackCategory2Activity; the three-argument
     * constructor leaves it at its default.
     */
    private String gcId1 = "";

    public FeedbackGridHelperAdapter(Context context, List<Category> categoryList, LayoutHelper mHelper) {
        this.mHelper = mHelper;
        this.categoryList = categoryList;
        this.context = context;
    }

    public FeedbackGridHelperAdapter(Context context, List<Category> categoryList, LayoutHelper mHelper, String gcId1) {
        this.mHelper = mHelper;
        this.categoryList = categoryList;
        this.context = context;
        this.gcId1 = gcId1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_item_grid, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder viewItemHolder = (RecyclerViewItemHolder) holder;
        if (categoryList != null && categoryList.size() > position) {
            Category itemCategory = categoryList.get(position);
            // The selection marker and the 1-pixel grey border are reset on each bind because
            // holders are recycled. Without this, a marker shown by an earlier tap could reappear
            // on a different tile.
            viewItemHolder.ivItemSelected.setVisibility(View.INVISIBLE);
            viewItemHolder.ivItem.setBorderWidth(1);
            viewItemHolder.ivItem.setBorderColor(context.getResources().getColor(R.color.color_font_d8d8d8));
            // On the first-level page the round image is removed with GONE so that only
            // ivTopCategory shows the picture.
            if (context instanceof FeedbackCategory1Activity) {
                viewItemHolder.ivTopCategory.setVisibility(View.VISIBLE);
                viewItemHolder.ivItem.setVisibility(View.GONE);
                ImageManager.load(context, itemCategory.big_pic, viewItemHolder.ivTopCategory);
            } else {
                ImageManager.load(context, itemCategory.big_pic, viewItemHolder.ivItem);
            }
            viewItemHolder.tvText.setText(categoryList.get(position).gc_name);
            // itemCategory is captured at bind time, so the tap sends the category shown in this
            // tile without reading the list again.
            viewItemHolder.rlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The marker is made visible just before navigating, and only in the two known
                    // pages.
                    if (context instanceof FeedbackCategory1Activity) {
                        viewItemHolder.ivItemSelected.setVisibility(View.VISIBLE);
                        PageControl.toFeedbackCategory2Activity(context, itemCategory.gc_id, itemCategory.gc_name);
                    } else if (context instanceof FeedbackCategory2Activity) {
                        viewItemHolder.ivItemSelected.setVisibility(View.VISIBLE);
                        PageControl.toUserFeedbackBuyActivity(context, gcId1, itemCategory.gc_id, itemCategory.gc_name);
                    }
                    // Every tap is reported to the Sensors Analytics SDK, whichever branch ran.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no tiles are created.
        return categoryList == null ? 0 : categoryList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivItem;
        public CircleImageView ivItemSelected;
        public TextView tvText;
        public RelativeLayout rlBody;
        public ImageView ivTopCategory;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.ivItem);
            ivItemSelected = itemView.findViewById(R.id.ivItemSelected);
            tvText = itemView.findViewById(R.id.tvText);
            rlBody = itemView.findViewById(R.id.rlBody);
            ivTopCategory = itemView.findViewById(R.id.ivTopCategory);
        }
    }

}
