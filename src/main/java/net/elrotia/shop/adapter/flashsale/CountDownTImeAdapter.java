/*
 * Shows a single countdown row in a vlayout delegate list, driven only by the first duration in
 * the supplied list. The constructor records the wall-clock time, and each bind subtracts the time
 * elapsed since then from that duration, so a row that is bound again resumes rather than
 * restarts. When the countdown view reaches zero, its end listener forwards to the timer-end
 * callback. A null or empty list produces no row at all.
 */
package net.elrotia.shop.adapter.flashsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.callback.TimerEndCallback;
import com.elrotia.widgets.counttime.CountdownView;

public class CountDownTImeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<Long> mList;

    private LayoutHelper mHelper;
    private Context context;
    private TimerEndCallback timerEndCallback;
    /**
     * Wall-clock milliseconds captured once at construction; this is the reference point for how
     * much of the countdown has already passed.
     */
    private long systemBeginTime = 0L;

    public CountDownTImeAdapter(Context context, List<Long> list, LayoutHelper helper, TimerEndCallback timeEnd) {
        this.mList = list;
        this.mHelper = helper;
        this.context = context;
        this.timerEndCallback = timeEnd;
        systemBeginTime = System.currentTimeMillis();//记录启动时间
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashsale_counttime, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        if (mList != null && mList.size() > 0) {
            // Remaining time is the first value minus the time since construction. For example,
            // 60000 passed in and a bind 15000 ms after construction starts the view at 45000.
            // Entries after index 0 are never read.
            long time = mList.get(0) - ((System.currentTimeMillis() - systemBeginTime));
            // Once the time has run out, nothing is started and no end callback is fired from
            // here, so the view keeps whatever it showed before.
            if (time > 0) {
                recyclerViewItemHolder.countdownView.start(time);
                // Setting the listener on each bind replaces the previous one, so each view holds
                // a single end listener.
                recyclerViewItemHolder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (timerEndCallback != null) {
                            timerEndCallback.endsTime();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Any non-empty list counts as exactly one row, matching the bind, which uses only the
        // first entry.
        return (mList != null && mList.size() > 0) ? 1 : 0;
    }


    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public CountdownView countdownView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            countdownView = (CountdownView) itemView.findViewById(R.id.cvTime);
        }
    }

}
