/*
 * Shows search-result categories as a strip of image-and-name cells inside a vlayout
 * DelegateAdapter, where tapping a cell makes it the only selected category. The adapter keeps the
 * caller's list and writes the selected flags straight into its beans. Binding reads those flags
 * to choose the mask and the text colour. A click changes the flags first, then tells the
 * listener, then redraws every cell, so the listener already sees the new selection.
 */
package net.elrotia.shop.adapter.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.search.SearchCategoryBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.view.RoundRecImageView;

public class SearchResultCategoryItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given at construction and returned unchanged by onCreateLayoutHelper, so the delegate
     * adapter lays out this section with it.
     */
    private LayoutHelper mHelper;
    /**
     * Held by reference, not copied; click handling changes selected flags on these beans, so the
     * caller's list shows the same state.
     */
    private List<SearchCategoryBean> mCategoryBeanList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    public SearchResultCategoryItemAdapter(LayoutHelper mHelper, List<SearchCategoryBean> mCategoryBeanList) {
        this.mHelper = mHelper;
        this.mCategoryBeanList = mCategoryBeanList;
    }

    /**
     * Replaces the whole list and rebinds every row; a null list gives zero rows because
     * getItemCount checks for null.
     */
    public void refreshData(List<SearchCategoryBean> mCategoryBeanList) {

        this.mCategoryBeanList = mCategoryBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry skips all binding, including the click listener, so that cell keeps
        // whatever its holder last showed.
        final SearchCategoryBean searchCategoryBean = mCategoryBeanList.get(position);
        if (searchCategoryBean != null) {

            ((MyViewHolder) holder).mTextView.setText(searchCategoryBean.getName());

            // An empty or null picture sets a transparent colour instead of loading, which also
            // wipes an image left by an earlier binding of a recycled holder.
            if (TextUtils.isEmpty(searchCategoryBean.getPic())) {

                ((MyViewHolder) holder).mImageView.setImageResource(R.color.transparent);
            } else {

                ImageManager.load(holder.itemView.getContext(), searchCategoryBean.getPic(), ((MyViewHolder) holder).mImageView);
            }

            // Both branches set the mask and the text colour, so a recycled holder never keeps the
            // selected look of another row.
            if (searchCategoryBean.isSelected()) {

                ((MyViewHolder) holder).mIvMask.setBackgroundResource(R.drawable.ic_search_item_select);
                ((MyViewHolder) holder).mTextView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_f87622));
            } else {

                ((MyViewHolder) holder).mIvMask.setBackgroundResource(R.color.transparent);
                ((MyViewHolder) holder).mTextView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_explain_666));
            }

            ((MyViewHolder) holder).mLlItemCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set, a tap changes no flags and is only tracked.
                    if (mOnItemClickListener != null) {

                        // Tapping the category that is already selected stops after tracking, so
                        // the listener is not called again for the same choice.
                        if (searchCategoryBean.isSelected()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // Clearing every bean before setting the tapped one leaves exactly one
                        // selected; for example, with A selected, tapping C clears A and the rest,
                        // sets C, informs the listener, then notifyDataSetChanged redraws both
                        // cells.
                        for (SearchCategoryBean categoryBean : mCategoryBeanList) {

                            if (categoryBean != null) {
                                categoryBean.setSelected(false);
                            }
                        }
                        searchCategoryBean.setSelected(true);
                        mOnItemClickListener.onItemClick(searchCategoryBean);
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set, so binding never indexes a null list.
        return mCategoryBeanList == null ? 0 : mCategoryBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundRecImageView mImageView;
        private TextView mTextView;
        private LinearLayout mLlItemCategory;
        private RoundRecImageView mIvMask;


        public MyViewHolder(View view) {
            super(view);

            mImageView = (RoundRecImageView) view.findViewById(R.id.iv_search_category_icon);
            mTextView = (TextView) view.findViewById(R.id.tv_search_category_name);
            mLlItemCategory = (LinearLayout) view.findViewById(R.id.ll_search_category_item);
            mIvMask = (RoundRecImageView) view.findViewById(R.id.iv_search_category_icon_mask);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(SearchCategoryBean searchCategoryBean);
    }
}
