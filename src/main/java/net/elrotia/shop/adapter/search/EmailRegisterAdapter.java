/*
 * Shows email suggestion strings in a RecyclerView, one inflated row per string, and passes the
 * tapped string to a registered listener. The list is held by reference and replaced as a whole
 * through notifyData, which rebinds every row. A null list gives zero rows. Each click calls the
 * listener first and then the analytics click tracker.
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

/**
 * 描述：邮箱自动补全列表的Adapter
 */
public class EmailRegisterAdapter extends RecyclerView.Adapter {

    /**
     * May be null when the constructor is given null; getItemCount then reports zero rows.
     */
    private List<String> mEmailList;
    private OnWordItemClickListener mOnWordItemClickListener;

    public EmailRegisterAdapter(List<String> emailList) {
        mEmailList = emailList;
    }

    /**
     * 更新数据并刷新
     *
     * @param emailList
     */
    public void notifyData(List<String> emailList) {
        // A null argument is ignored, so the rows already shown stay in place rather than being
        // cleared.
        if (null != emailList) {
            mEmailList = emailList;
            notifyDataSetChanged();
        }
    }

    public void setOnWordItemClickListener(OnWordItemClickListener onWordItemClickListener) {
        this.mOnWordItemClickListener = onWordItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_register_email_suggest, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        final String email = mEmailList.get(position);
        // Null or empty entries skip setText, leaving whatever text the reused row view already
        // holds.
        if (!TextUtils.isEmpty(email)) {
            holder.mTvItemWord.setText(email);
        }

        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still receives clicks.
        holder.mLlSuggetWordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWordItemClickListener) {
                    mOnWordItemClickListener.onWordItemClick(email);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mEmailList ? 0 : mEmailList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlSuggetWordContainer;
        private TextView mTvItemWord;

        public MyViewHolder(View itemView) {
            super(itemView);

            mTvItemWord = itemView.findViewById(R.id.tv_email_suggest);
            mLlSuggetWordContainer = itemView.findViewById(R.id.ll_suggest_word_item_container);
        }
    }

    /**
     * Callback that receives the clicked suggestion exactly as it is stored in the list.
     */
    public interface OnWordItemClickListener {
        void onWordItemClick(String word);
    }
}
