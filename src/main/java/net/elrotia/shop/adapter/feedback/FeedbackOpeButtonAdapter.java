/*
 * Renders one action-button row that ends the feedback flow, with the buttons chosen by how many
 * strings text holds. With exactly one string, the row shows a single continue-shopping button
 * leading to the main page. With any other count, it shows an enable-notifications button that
 * opens the notification settings through NotificationUtil, plus a continue-shopping button. The
 * strings themselves are never displayed, since both labels come from string resources.
 */
package net.elrotia.shop.adapter.feedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.bargain.PageControl;

public class FeedbackOpeButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

     private LayoutHelper mHelper;
    /**
     * Kept as an Activity and handed to PageControl and NotificationUtil by the listeners.
     */
    private Activity context;
    private List<String> text;

    public FeedbackOpeButtonAdapter(Activity context, List<String> text, LayoutHelper mHelper) {
        this.text = text;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_ope_button, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder viewItemHolder = (RecyclerViewItemHolder) holder;
        // Only the size is compared, so an empty list takes the two-button branch just like a list
        // of two or more.
        if(text.size()==1) {
            viewItemHolder.bt1.setText(R.string.text_feedback_continueshopping);
            // bt2 is hidden here and made visible again in the other branch, since a recycled
            // holder may come from either layout.
            viewItemHolder.bt2.setVisibility(View.GONE);
            viewItemHolder.bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same field as the plain context used below, so both continue-shopping
                    // buttons navigate the same way.
                    PageControl.toMainActivity(FeedbackOpeButtonAdapter.this.context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else{
            viewItemHolder.bt1.setText(R.string.text_feedback_enablenotify);
            viewItemHolder.bt2.setText(R.string.text_feedback_continueshopping);
            viewItemHolder.bt2.setVisibility(View.VISIBLE);
            viewItemHolder.bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationUtil.gotoSet(context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewItemHolder.bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageControl.toMainActivity(context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A non-null list always gives exactly one row, whatever its size, and null gives none.
        return text == null ? 0 : 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Button bt1;
        public Button bt2;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            this.bt1= (Button) itemView.findViewById(R.id.btn1);
            this.bt2 = (Button) itemView.findViewById(R.id.btn2);
        }
    }
}
