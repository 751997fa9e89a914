/*
 * Lists the steps of an after-sale process in a vlayout section, one row per ProcessAndDetailsBean
 * in list order. Each row shows the operator name, step title, date and optional content, plus an
 * avatar chosen from the operator type. Bean fields are read directly and the list is never
 * changed here. Layout placement comes from the helper the caller passes in.
 */
package net.elrotia.shop.adapter.aftersale;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.aftersale.ProcessAndDetailsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.view.CircleImageView;

public class ProcessDetailsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<ProcessAndDetailsBean> mData;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * The list and helper are kept by reference; the context is used for image loading.
     */
    public ProcessDetailsAdapter(Context context, List<ProcessAndDetailsBean> processList, LayoutHelper linearLayoutHelper) {
        this.mData = processList;
        this.mHelper = linearLayoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper, so section layout is decided outside this adapter.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersaledetail_process, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Reads only positions inside the list: with 3 entries, positions 0 to 2 bind and any
        // higher index does nothing.
        if(null!=mData && mData.size()> position){
            ProcessAndDetailsBean bean = mData.get(position);

            itemHolder.tv_review_nickname.setText(bean.operator);
			itemHolder.tvNoticeName.setText(bean.title);
            itemHolder.tv_review_date.setText(bean.date);
            // Content that is null or "" hides the line; the VISIBLE branch undoes a hide left on
            // a recycled holder.
            if(TextUtils.isEmpty(bean.content)){
                itemHolder.tvNoticeInfo.setVisibility(View.GONE);
            }else {
                itemHolder.tvNoticeInfo.setVisibility(View.VISIBLE);
                itemHolder.tvNoticeInfo.setText(bean.content);
            }

            // operator_type picks the drawable: 2 gives buyer, 3 gives seller, and 1 or any other
            // value gives the elrotia icon. With an avatar URL the drawable is the loader's
            // default; without one it is set directly. Keep both mappings alike.
            if(!TextUtils.isEmpty(bean.avatar)){
                // Each branch passes the same context, URL and view; only the fallback drawable
                // differs, so operator_type 3 loads the URL with the seller icon as fallback.
                if(1 == bean.operator_type){
                    ImageManager.loadWithDefault(context, bean.avatar, itemHolder.iv_review_avatar , R.drawable.ic_aftersale_elrotia);
                }else if(3 == bean.operator_type){
                    ImageManager.loadWithDefault(context, bean.avatar, itemHolder.iv_review_avatar , R.drawable.ic_aftersale_seller);
                }else if(2 == bean.operator_type){
                    ImageManager.loadWithDefault(context, bean.avatar, itemHolder.iv_review_avatar , R.drawable.ic_aftersale_buyer);
                }else {
                    ImageManager.loadWithDefault(context, bean.avatar, itemHolder.iv_review_avatar , R.drawable.ic_aftersale_elrotia);
                }

            }else{
                // With no URL nothing is loaded, so a drawable is set on every bind to replace
                // whatever avatar a recycled holder last showed.
                if(1 == bean.operator_type){
                    itemHolder.iv_review_avatar.setImageResource(R.drawable.ic_aftersale_elrotia);
                }
                else if(3 == bean.operator_type){
                    itemHolder.iv_review_avatar.setImageResource(R.drawable.ic_aftersale_seller);
                }else if(2 == bean.operator_type){
                    itemHolder.iv_review_avatar.setImageResource(R.drawable.ic_aftersale_buyer);
                }else {
                    itemHolder.iv_review_avatar.setImageResource(R.drawable.ic_aftersale_elrotia);
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no rows.
        return null == mData ? 0 : mData.size();
    }


    /**
     * Holds the views of one process row, found once when the layout is inflated; the avatar view
     * is a CircleImageView.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
		public TextView tvNoticeName;
		public TextView tvNoticeInfo;
		public CircleImageView iv_review_avatar;
		public TextView tv_review_nickname;
		public TextView tv_review_date;
		public View dividingLine;
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
			tvNoticeName = (TextView)itemView.findViewById(R.id.tvNoticeName);
			tvNoticeInfo = (TextView)itemView.findViewById(R.id.tvNoticeInfo);
			iv_review_avatar = (CircleImageView)itemView.findViewById(R.id.iv_review_avatar);
			tv_review_nickname = (TextView)itemView.findViewById(R.id.tv_review_nickname);
			tv_review_date = (TextView)itemView.findViewById(R.id.tv_review_date);
			dividingLine = itemView.findViewById(R.id.dividingLine);
        }
    }

}
