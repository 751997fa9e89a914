/*
 * Shows payment channels as a single-choice list. The chosen row expands to collect a phone number
 * and an email, unless its channel code equals MPESA_TRANSFER. Tapping a row's name area unchecks
 * every bean, checks the tapped one, redraws all rows and reports it through OnItemClickListener.
 * Each holder's text watchers write typed input straight into the bean it is bound to, so the
 * list's beans carry both the selection and the input that getSelectedBean and checkChannelValid
 * read back.
 */
package net.elrotia.shop.adapter.orderconfirm;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.payment.ChannelItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import com.elrotia.widgets.clearedittext.ClearEditText;

public class ChannelsAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held by reference, not copied; the checked flag and the typed phone and
     * email live on its beans.
     */
    private ArrayList<ChannelItemBean> mChannelItemList;

    private Context mContext;

    /**
     * Channel code for which no phone or email is shown or required.
     */
    private final String MPESA_TRANSFER = "mpesa020105";

    private OnItemClickListener mOnItemClickListener;

    /**
     * channelsSet may be null; getItemCount then reports zero rows.
     */
    public ChannelsAdapter(Context context, ArrayList<ChannelItemBean> channelsSet) {
        this.mChannelItemList = channelsSet;
        mContext = context;
    }

    /**
     * Swaps in a new list and redraws every row; the selection comes from the new beans' own
     * checked flags.
     */
    public void refreshData(ArrayList<ChannelItemBean> channelsSet) {
        this.mChannelItemList = channelsSet;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ChannelsAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_layout, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;

        ChannelItemBean channelItemBean = mChannelItemList.get(position);
        // Null entries are counted as rows, but nothing is bound for them.
        if (channelItemBean == null)
            return;
        // The holder must point at this bean before the edit texts are filled below, because
        // setText fires the text watchers and they write into the holder's current bean; with a
        // stale bean, a recycled holder would copy another channel's input across.
        channelHolder.updateBean(channelItemBean);
        channelHolder.tvChannelName.setText(channelItemBean.getDisplayName());

        ImageManager.load(MyShopApplication.getInstance(), channelItemBean.getChannelLogo(), channelHolder.ivChannelIcon);

        channelHolder.llChannelNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps at most one bean checked; null entries are
                // skipped.
                for (int i = 0; i < mChannelItemList.size(); i++) {
                    if (mChannelItemList.get(i) != null)
                        mChannelItemList.get(i).setChecked(false);
                }
                channelItemBean.setChecked(true);
                // A full redraw is needed because the previously checked row, wherever it is, must
                // collapse and lose its highlight.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The listener is told after the flags change, so getSelectedBean already
                    // returns this bean inside the callback.
                    mOnItemClickListener.onItemClick(channelItemBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Setting the country prefix appended before mobile number
        channelHolder.tvCountryCode.setText(KiliUtils.getAreaCode());


        if (channelItemBean.isChecked()) {
            channelHolder.ivChecked.setImageResource(R.drawable.ic_checked_circle);
            channelHolder.llItemContainer.setBackgroundResource(R.color.color_80F2F2F2);
            channelHolder.llChannelNameContainer.setBackgroundResource(R.drawable.shape_bg_payment_channel);

            // The chosen MPESA_TRANSFER row stays collapsed and its stored phone and email are
            // reset to empty, so nothing typed earlier stays on the bean or is shown when the
            // fields are filled below.
            if (MPESA_TRANSFER.equals(channelItemBean.getChannelCode())) {
                channelHolder.llPhoneContainer.setVisibility(View.GONE);
                channelHolder.llEmailContainer.setVisibility(View.GONE);

                channelItemBean.setInputEmail("");
                channelItemBean.setInputPhone("");
            } else {
                channelHolder.llPhoneContainer.setVisibility(View.VISIBLE);
                channelHolder.llEmailContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Unchecked rows hide both input areas but keep the bean's input, which reappears if
            // the row is chosen again.
            channelHolder.ivChecked.setImageResource(R.drawable.ic_unchecked_circle);
            channelHolder.llPhoneContainer.setVisibility(View.GONE);
            channelHolder.llEmailContainer.setVisibility(View.GONE);

            channelHolder.llItemContainer.setBackgroundResource(R.color.color_white);
            channelHolder.llChannelNameContainer.setBackgroundResource(R.color.color_white);
        }
        // Filling from the bean restores the input after recycling; the watchers then write the
        // same text back, trimmed.
        channelHolder.editTextPhone.setText(channelItemBean.getInputPhone());
        channelHolder.editTextEmail.setText(channelItemBean.getInputEmail());

        // Set cursor position to end of text
        channelHolder.editTextPhone.setSelection(channelHolder.editTextPhone.getText().toString().length());
    }

    /**
     * Returns the first non-null checked bean, or null when the list is null or nothing has been
     * chosen yet.
     */
    public ChannelItemBean getSelectedBean() {
        if (mChannelItemList != null) {
            for (ChannelItemBean item : mChannelItemList) {
                if (item != null && item.isChecked()) {
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Valid means a channel is chosen and, unless it is MPESA_TRANSFER, it has a non-empty phone
     * and a non-empty email that KiliUtils.isEmail accepts. No selection returns false without a
     * toast; failing input shows one. For example, a chosen channel with another code, a phone
     * typed and the email left empty fails the test, toasts and returns false.
     */
    public boolean checkChannelValid() {
        ChannelItemBean channelItemBean = getSelectedBean();
        if (channelItemBean == null) {
            return false;
        } else {
            if (MPESA_TRANSFER.equals(channelItemBean.getChannelCode())) {
                return true;
            } else {
                if (TextUtils.isEmpty(channelItemBean.getInputPhone()) || TextUtils.isEmpty(channelItemBean.getInputEmail())
                        || !KiliUtils.isEmail(channelItemBean.getInputEmail())) {
                    ToastUtil.toast("Please input the valid phone and email.");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChannelItemList == null ? 0 : mChannelItemList.size();
    }

    /**
     * Looks up its views once; the bean it edits changes on each bind through updateBean.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llChannelNameContainer;

        private TextView tvChannelName;

        private ImageView ivChecked;

        private ClearEditText editTextPhone;

        private ClearEditText editTextEmail;

        private TextView tvCountryCode;

        private LinearLayout llPhoneContainer;

        private LinearLayout llEmailContainer;


        private LinearLayout llItemContainer;

        private ChannelItemBean mChannelItemBean;

        private ImageView ivChannelIcon;

        public void updateBean(ChannelItemBean channelItemBean) {
            mChannelItemBean = channelItemBean;
        }

        public ChannelViewHolder(View itemView) {
            super(itemView);
            llChannelNameContainer = (LinearLayout) itemView.findViewById(R.id.ll_channel_name_container);
            tvChannelName = (TextView) itemView.findViewById(R.id.tv_channel_name);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
            editTextPhone = (ClearEditText) itemView.findViewById(R.id.ed_phone);
            editTextEmail = (ClearEditText) itemView.findViewById(R.id.et_email);
            tvCountryCode = (TextView) itemView.findViewById(R.id.tv_country_code);
            llPhoneContainer = (LinearLayout) itemView.findViewById(R.id.ll_phone_container);
            llEmailContainer = (LinearLayout) itemView.findViewById(R.id.ll_email_container);
            llItemContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_container);
            ivChannelIcon = (ImageView) itemView.findViewById(R.id.iv_channel_icon);

            // Each holder registers one watcher per field for its lifetime, so input always lands
            // on the currently bound bean and is stored trimmed.
            editTextPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mChannelItemBean.setInputPhone(editable.toString().trim());
                }
            });


            editTextEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mChannelItemBean.setInputEmail(editable.toString().trim());
                }
            });
        }
    }

    /**
     * Receives the bean that was just checked by a tap on its name area.
     */
    public interface OnItemClickListener {
        void onItemClick(ChannelItemBean channelItemBean);
    }
}
