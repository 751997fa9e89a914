/*
 * Renders one keyword-entry row per element of categoryList in a vlayout section, each row holding
 * a text field and a submit button. Only the list's size matters, since its strings are never
 * read. Tapping submit reads the field at that moment. If it holds text, the buy-feedback page
 * opens through PageControl with gcId1, an empty second id and the keyword; otherwise a toast asks
 * for a keyword.
 */
package net.elrotia.shop.adapter.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;

public class FeedbackAddKeyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> categoryList;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * First-level category id passed unchanged as the first argument of toUserFeedbackBuyActivity.
     */
    private String gcId1 = "";

    public FeedbackAddKeyAdapter(Context context, List<String> categoryList, LayoutHelper mHelper, String gcId1) {
        this.mHelper = mHelper;
        this.categoryList = categoryList;
        this.context = context;
        this.gcId1 = gcId1;
    }

    /**
     * The DelegateAdapter lays out this adapter's rows with the helper returned here, which is the
     * same instance given to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_addkey, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // A position beyond the list gets its listener cleared, so a recycled holder cannot keep a
        // submit action from an earlier bind.
        if (categoryList != null && categoryList.size() > position) {
            recyclerViewHolder.btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewHolder.etAddkey != null && recyclerViewHolder.etAddkey.getText() != null) {
                        String keyword = recyclerViewHolder.etAddkey.getText().toString();
                        // TextUtils.isEmpty rejects both null and "", but whitespace such as "  "
                        // passes and is submitted as typed.
                        if (!TextUtils.isEmpty(keyword)) {
                            PageControl.toUserFeedbackBuyActivity(context, gcId1, "", keyword);
                        } else {
                            ToastUtil.toast(R.string.toast_null_keyword);
                        }
                    }
                    // The click is reported to the Sensors Analytics SDK on every path, including
                    // the empty-keyword toast.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            recyclerViewHolder.btSubmit.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        // Yields the list size, for example 3 strings give 3 rows.
        return categoryList.size() > 0 ? categoryList.size() : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public EditText etAddkey;
        public Button btSubmit;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            this.etAddkey = (EditText) itemView.findViewById(R.id.etAddkey);
            this.btSubmit = (Button) itemView.findViewById(R.id.btSubmit);
        }
    }
}
