/*
 * Draws the single row for subscribed users in a vlayout section: the wallet balance, a checkbox
 * that hides or shows it, and buttons that call into WishListActivity. The show/hide choice is
 * read from SpUtil preferences once, when the adapter is constructed, and defaults to shown. Every
 * toggle writes the choice back, updates the field and redraws the balance text. The balance
 * string is the first entry of subList, and the row exists only while that list is non-empty.
 */
package net.elrotia.shop.adapter.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.WishListActivity;

/**
 * 愿望清单订阅
 */
public class WishSubscribeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private List<String> subList;
    private BaseActivity context;
    /**
     * Current show/hide choice. It is seeded from preferences in the constructor and overwritten
     * on each toggle, so a rebind shows the latest choice without reading preferences again.
     */
    private boolean mShowWalletBalance;

    public WishSubscribeAdapter(LayoutHelper mHelper, List<String> subList, BaseActivity context) {
        this.mHelper = mHelper;
        this.subList = subList;
        this.context = context;
        // Read from the "unclearable" store under the "showWalletBalance" key; the result is true
        // when nothing has been saved yet.
        mShowWalletBalance = SpUtil.getBoolean(context, "unclearable", "showWalletBalance", true);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list_sub, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // The checkbox starts from the current choice, which a later toggle keeps up to date.
        viewHolder.cbShowHiden.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so this call fires no onCheckedChanged. Rebinding
        // therefore neither rewrites the preference nor sends a tracking event.
        viewHolder.cbShowHiden.setChecked(mShowWalletBalance);
        viewHolder.cbShowHiden.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is updated first so that later binds of this row match the box.
                mShowWalletBalance = isChecked;
                SpUtil.setBoolean(context, "unclearable", "showWalletBalance", isChecked);
                // Redraws the balance at once to match the new state.
                checkShowData(viewHolder, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        viewHolder.ivWishSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host activity the tap results only in its analytics report.
                if (context instanceof WishListActivity) {
                    ((WishListActivity) context).enterWallet();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof WishListActivity) {
                    ((WishListActivity) context).showConfirmDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.ivRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WishListActivity) context).showRules();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Applies the stored choice to the balance text on every bind, so a recycled row never
        // keeps the masked or unmasked text of an earlier state.
        checkShowData(viewHolder, mShowWalletBalance);
    }

    /**
     * When shown, the text is the currency sign, a space and the first subList entry, e.g. sign
     * "$" and entry "12.50" give "$ 12.50"; when hidden it is "***". Binding happens only while
     * getItemCount is 1, and that requires subList to have an entry for get(0).
     */
    private void checkShowData(RecyclerViewItemHolder holder, boolean isChecked) {
        if (isChecked) {
            holder.tvBalance.setText(KiliUtils.getCurrencySign() + " " + subList.get(0));
        } else {
            holder.tvBalance.setText("***");
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, and any non-empty list gives exactly 1, whatever its size.
        return subList == null ? 0 : subList.size() == 0 ? 0 : 1;
    }

    class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        private CheckBox cbShowHiden;
        private TextView tvBalance;
        private ImageView ivWishSave;
        private ImageView ivSwitch;
        private ImageView ivRules;

        public RecyclerViewItemHolder(View view) {
            super(view);
            cbShowHiden = (CheckBox) view.findViewById(R.id.ck_account_balance);
            tvBalance = (TextView) view.findViewById(R.id.tvBalance);
            ivWishSave = (ImageView) view.findViewById(R.id.ivWishSave);
            ivSwitch = (ImageView) view.findViewById(R.id.ivSwitch);
            ivRules = (ImageView) view.findViewById(R.id.ivRules);

        }
    }

}
