/*
 * Renders a ranked hot-search list where each row shows a 1-based rank, the term and a count line.
 * The term's text and background colours come from strings on the bean. The rank badge and fire
 * icon depend only on the row position, with distinct styles for the first three rows. Colour
 * parsing sits in a try block, so a bad colour string is logged and the rest of the row still
 * binds. Taps go to an optional listener and are always tracked for analytics.
 */
package net.elrotia.shop.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HotKeyBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;

public class SearchTopRankAdapter extends RecyclerView.Adapter {

    private List<HotKeyBean> mHotKeyList;
    private Context mContext;
    private OnHotItemClickListener mOnHotItemClickListener;

    public SearchTopRankAdapter(Context context, List<HotKeyBean> hotKeyList) {

        mHotKeyList = hotKeyList;
        mContext = context;
    }

    /**
     * Replaces the list by reference and redraws everything; a null list is accepted and shows
     * zero rows.
     */
    public void refreshData(List<HotKeyBean> hotKeyList) {

        mHotKeyList = hotKeyList;
        notifyDataSetChanged();
    }

    public void setOnHotItemClickListener(OnHotItemClickListener onHotItemClickListener) {

        mOnHotItemClickListener = onHotItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the root element's layout attributes in the XML are not
        // turned into layout params; RecyclerView supplies default params when it attaches the
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_top_words, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null bean skips the whole binding, click listener included, so the holder keeps its
        // previous content.
        final HotKeyBean hotKeyBean = mHotKeyList.get(position);
        // In position + 1 + "" the addition runs before the concatenation, so position 0 shows "1"
        // and position 9 shows "10". The count line joins description and remark with a space, and
        // a null in either prints as "null".
        if (hotKeyBean != null) {
            ((MyViewHolder) holder).mTvSearchRank.setText(position + 1 + "");
            ((MyViewHolder) holder).mTvSearchHotkey.setText(hotKeyBean.getTerm());
            ((MyViewHolder) holder).mTvSearchTotalNum.setText(hotKeyBean.getSearch_total_desc() + " " + hotKeyBean.getRemark());

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // catch logs it and carries on, so the badge and click listener below are still set.
            // If the text colour fails, the background step is skipped and the holder keeps its
            // earlier background.
            try {
                // An empty or null colour falls back to the title colour resource, so recycled
                // rows do not keep another term's colour.
                if (!TextUtils.isEmpty(hotKeyBean.color)) {
                    ((MyViewHolder) holder).mTvSearchHotkey.setTextColor(Color.parseColor(hotKeyBean.color));
                } else {
                    ((MyViewHolder) holder).mTvSearchHotkey.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_title));
                }

                // A non-empty background colour becomes a rectangle with 6dp corners filled with
                // that colour.
                if (!TextUtils.isEmpty(hotKeyBean.bg_color)) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius(KiliUtils.dip2px(MyShopApplication.getInstance(), 6));
                    shape.setColor(Color.parseColor(hotKeyBean.bg_color));
                    ((MyViewHolder) holder).mTvSearchHotkey.setBackground(shape);
                } else {

                    // Otherwise a fill of -1, which is the colour int 0xFFFFFFFF (opaque white),
                    // with no corner radius; setting it still replaces any tinted background from
                    // a recycled row.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(-1);
                    ((MyViewHolder) holder).mTvSearchHotkey.setBackground(shape);
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }


            // A new drawable per binding, so holders never share or change one badge background.
            // Every case uses a 2dp rounded rectangle whose fill has a leading 1A alpha byte (26
            // of 255, about 10 percent) over the same RGB as the rank text.
            GradientDrawable shape = new GradientDrawable();
            // The styling follows the position, not the bean. Position 0 gets the first colour and
            // fire_1, 1 gets fire_2, 2 gets fire_3, and later rows take the default.
            switch (position) {
                case 0:

                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius(KiliUtils.dip2px(MyShopApplication.getInstance(), 2));
                    shape.setColor(Color.parseColor("#1Aef0000"));
                    ((MyViewHolder) holder).mTvSearchRank.setBackground(shape);
                    ((MyViewHolder) holder).mTvSearchRank.setTextColor(Color.parseColor("#ef0000"));

                    ((MyViewHolder) holder).mImageView.setImageResource(R.drawable.ic_top_search_fire_1);
                    ((MyViewHolder) holder).mImageView.setVisibility(View.VISIBLE);

                    break;

                case 1:

                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius(KiliUtils.dip2px(MyShopApplication.getInstance(), 2));
                    shape.setColor(Color.parseColor("#1Af87622"));
                    ((MyViewHolder) holder).mTvSearchRank.setBackground(shape);
                    ((MyViewHolder) holder).mTvSearchRank.setTextColor(Color.parseColor("#f87622"));

                    ((MyViewHolder) holder).mImageView.setImageResource(R.drawable.ic_top_search_fire_2);
                    ((MyViewHolder) holder).mImageView.setVisibility(View.VISIBLE);
                    break;

                case 2:

                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius(KiliUtils.dip2px(MyShopApplication.getInstance(), 2));
                    shape.setColor(Color.parseColor("#1Af8aa10"));
                    ((MyViewHolder) holder).mTvSearchRank.setBackground(shape);
                    ((MyViewHolder) holder).mTvSearchRank.setTextColor(Color.parseColor("#f8aa10"));

                    ((MyViewHolder) holder).mImageView.setImageResource(R.drawable.ic_top_search_fire_3);
                    ((MyViewHolder) holder).mImageView.setVisibility(View.VISIBLE);
                    break;

                // Rows after the top three hide the icon, which clears a fire icon left in a
                // recycled holder from the top three.
                default:

                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius(KiliUtils.dip2px(MyShopApplication.getInstance(), 2));
                    shape.setColor(Color.parseColor("#1A999999"));
                    ((MyViewHolder) holder).mTvSearchRank.setBackground(shape);
                    ((MyViewHolder) holder).mTvSearchRank.setTextColor(Color.parseColor("#999999"));

                    ((MyViewHolder) holder).mImageView.setVisibility(View.GONE);
                    break;
            }

            ((MyViewHolder) holder).mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is optional; the tap is tracked either way.
                    if (mOnHotItemClickListener != null && hotKeyBean != null) {

                        mOnHotItemClickListener.onHotItemClick(hotKeyBean);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null, so binding never reads from a null list.
        return mHotKeyList == null ? 0 : mHotKeyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvSearchRank;
        private TextView mTvSearchHotkey;
        private TextView mTvSearchTotalNum;
        RelativeLayout mItemContainer;
        ImageView mImageView;

        public MyViewHolder(View view) {
            super(view);

            mTvSearchRank = (TextView) view.findViewById(R.id.tv_search_rank);
            mTvSearchHotkey = (TextView) view.findViewById(R.id.tv_search_hot_key);
            mTvSearchTotalNum = (TextView) view.findViewById(R.id.tv_search_total_num);
            mItemContainer = (RelativeLayout) view.findViewById(R.id.rl_top_search_container);
            mImageView = (ImageView) view.findViewById(R.id.iv_hot_icon);
        }
    }

    public interface OnHotItemClickListener {

        void onHotItemClick(HotKeyBean hotKey);
    }
}
