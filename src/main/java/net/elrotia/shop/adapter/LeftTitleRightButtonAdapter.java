/*
 * Shows a single vlayout row with a title taken from the first string and a button on the right. A
 * tap on the button goes to the ButtonClickListener given at construction, then the click is
 * reported to the analytics tracker. An empty list yields no row.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;

public class LeftTitleRightButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    /**
     * Supplied by the owner and called on every button tap; the adapter does no other work on the
     * click.
     */
    private ButtonClickListener buttonClickListener;

    private ArrayList<String> text;

    public LeftTitleRightButtonAdapter(Context context, ArrayList<String> text, LayoutHelper mHelper, ButtonClickListener buttonClickListener) {
        super();
        this.text = text;
        this.mHelper = mHelper;
        this.context = context;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lefttitle_rightbutton, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // getItemCount already gives 0 for an empty list, so a bind normally sees a non-empty
        // list. The GONE branch hides a row bound after the list was emptied.
        if (text.size() > 0) {
            recyclerViewHolder.itemView.setVisibility(View.VISIBLE);
            recyclerViewHolder.tvName.setText(text.get(0));
            recyclerViewHolder.tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The owner's callback runs first; analytics tracking follows it.
                    buttonClickListener.onButtonClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            recyclerViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Only the first string is ever shown, so the count is capped at one row.
        return text.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvButton;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_tilte);
            tvButton = itemView.findViewById(R.id.tv_button);
        }
    }

    /**
     * Implemented by the owner to react to the right-hand button.
     */
    public interface ButtonClickListener {
        void onButtonClick();
    }
}
