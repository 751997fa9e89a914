/*
 * Lists suggested search words as tappable text rows and hands the tapped word to an optional
 * listener. The list can be swapped through notifyData, but only for a non-null list. Each tap is
 * also reported to the analytics click tracker, whether or not a listener is set.
 */
package net.elrotia.shop.adapter.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;

public class SearchSuggestWordAdapter extends RecyclerView.Adapter {

    private List<String> mWordList;
    private OnWordItemClickListener mOnWordItemClickListener;

    public SearchSuggestWordAdapter(List<String> mWordList) {

        this.mWordList = mWordList;
    }

    /**
     * A null argument is ignored, which keeps the current list and skips the redraw; only the
     * constructor can leave the list null.
     */
    public void notifyData(List<String> mWordList) {
        if (mWordList != null) {
            this.mWordList = mWordList;
            notifyDataSetChanged();
        }
    }

    public void setOnWordItemClickListener(OnWordItemClickListener mOnWordItemClickListener) {

        this.mOnWordItemClickListener = mOnWordItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggest, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The word is captured at bind time, and each binding replaces the row's click listener,
        // so a tap always reports the word bound last.
        final String word = mWordList.get(position);

        // An empty or null word clears the text view, so a recycled holder does not
        // show an earlier word. A tap on that row still passes the empty or null value.
        if (!TextUtils.isEmpty(word)) {

            ((MyViewHolder) holder).mTvItemWord.setText(word);
        } else {
            ((MyViewHolder) holder).mTvItemWord.setText("");
        }

        ((MyViewHolder) holder).mLlSuggetWordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap is only tracked.
                if (mOnWordItemClickListener != null) {
                    mOnWordItemClickListener.onWordItemClick(word);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives zero rows while the list is null, so onBindViewHolder is never asked for an item.
        return mWordList == null ? 0 : mWordList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemWord;
        private LinearLayout mLlSuggetWordContainer;

        public MyViewHolder(View view) {
            super(view);

            mTvItemWord = (TextView) view.findViewById(R.id.tv_search_suggest);
            mLlSuggetWordContainer = (LinearLayout) view.findViewById(R.id.ll_suggest_word_item_container);
        }
    }

    public interface OnWordItemClickListener {

        void onWordItemClick(String word);
    }
}
