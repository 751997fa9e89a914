/*
 * Shows the user's contacts as a sectioned list, one section per inner list of PhoneDto objects,
 * with each section's header titled by the group name of its first contact. Each row gets its
 * status label, checkmark and avatar from the contact's topUpStatus, selection flag and photo URI.
 * Tapping the status label opens a confirmation dialog; confirming sends that one contact to the
 * invite endpoint. On success the contact becomes "Awaiting", the activity finishes and a finish
 * event is posted. Row taps and selectAll change the selection flag on the PhoneDto objects
 * themselves, so anyone holding the same list passed to the constructor sees the selection.
 */
package net.elrotia.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PhoneDto;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.InviteFriendsFinishEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.contactstopup.ContactsActivity;
import net.elrotia.shop.view.dialog.CommonCenterDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ContactsAdapter extends SimpleSectionedAdapter<ContactsAdapter.ContactsHolder> {
    /**
     * Only joined into the invite dialog's text as it is, never parsed, so any string, including
     * null, ends up in the message.
     */
    private String mFriendCanGetAirtimeAmount;
    private ContactsActivity mActivity;
    /**
     * Outer list is one entry per section and may be null (getSectionCount then reports 0); an
     * inner list may be null, which counts as an empty section.
     */
    private List<List<PhoneDto>> allGroups;
    /**
     * Seven fallback drawables picked by position % 7, where position is the index inside a
     * section: position 9 gives index 2, ic_contacts_def_3, and every section starts the cycle
     * again at index 0.
     */
    private int[] defImg = new int[]{R.drawable.ic_contacts_def_1, R.drawable.ic_contacts_def_2, R.drawable.ic_contacts_def_3, R.drawable.ic_contacts_def_4, R.drawable.ic_contacts_def_5, R.drawable.ic_contacts_def_6, R.drawable.ic_contacts_def_7};

    public ContactsAdapter(ContactsActivity activity, List<List<PhoneDto>> allGroups, String friendCanGetAirtimeAmount) {
        this.mActivity = activity;
        this.allGroups = allGroups;
        this.mFriendCanGetAirtimeAmount = friendCanGetAirtimeAmount;
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        String title = "";
        try {
            title = allGroups.get(section).get(0).getGroupName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    protected int getSectionCount() {
        return allGroups == null ? 0 : allGroups.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        List<PhoneDto> group = allGroups.get(section);
        return group == null ? 0 : group.size();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.header_contacts;
    }

    @Override
    protected ContactsHolder onCreateItemViewHolder(ViewGroup viewGroup, int view) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemLayout = inflater.inflate(R.layout.item_contacts, viewGroup, false);
        return new ContactsHolder(itemLayout);
    }

    @Override
    protected void onBindItemViewHolder(final ContactsHolder holder, int section, final int position) {
        try {
            final PhoneDto phoneDto = allGroups.get(section).get(position);
            holder.tvContactName.setText(phoneDto.getName());
            holder.tvContactPhone.setText(phoneDto.getTelPhone());
            // 0 means Invite (enabled button look), 1 Awaiting, 2 Registered; any other value
            // matches no case and the label keeps whatever a recycled view last showed.
            switch (phoneDto.getTopUpStatus()) {
                case 0:
                    holder.tvContactStatus.setEnabled(true);
                    holder.tvContactStatus.setVisibility(View.VISIBLE);
                    holder.tvContactStatus.setTextColor(Color.WHITE);
                    holder.tvContactStatus.setText("Invite");
                    holder.tvContactStatus.setBackgroundResource(R.drawable.ic_contact_top_up_ok);
                    break;
                case 1:
                    // Disabling the label means Android never calls its click listener, so only
                    // status 0 rows can open the invite dialog.
                    holder.tvContactStatus.setEnabled(false);
                    holder.tvContactStatus.setVisibility(View.VISIBLE);
                    holder.tvContactStatus.setTextColor(mActivity.getResources().getColor(R.color.color_font_explain_999));
                    holder.tvContactStatus.setText("Awaiting");
                    // A fully transparent colour replaces the button drawable, so Awaiting and
                    // Registered show as plain text.
                    holder.tvContactStatus.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    break;
                case 2:
                    holder.tvContactStatus.setEnabled(false);
                    holder.tvContactStatus.setVisibility(View.VISIBLE);
                    holder.tvContactStatus.setTextColor(mActivity.getResources().getColor(R.color.color_green));
                    holder.tvContactStatus.setText("Registered");
                    holder.tvContactStatus.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    break;
            }
            if (phoneDto.isSelected()) {
                holder.ivImgSelect.setImageResource(R.drawable.ic_contacts_sel);
            } else {
                holder.ivImgSelect.setImageResource(R.drawable.ic_contacts_sel_def);
            }
            // INVISIBLE rather than GONE keeps the checkmark's space, so rows line up whether or
            // not the contact can be selected.
            if (phoneDto.getTopUpStatus() != 0) {
                holder.ivImgSelect.setVisibility(View.INVISIBLE);
            } else {
                holder.ivImgSelect.setVisibility(View.VISIBLE);
            }
            String uri = phoneDto.getPhotoUri();
            // A non-empty photo URI shows the image view and loads into it; otherwise a text tile
            // shows the group name over the same position-based background.
            if (!KiliUtils.isEmpty(uri)) {
                holder.ivImgAvatar.setVisibility(View.VISIBLE);
                holder.tvTxtAvatar.setVisibility(View.GONE);
                // The position-based default drawable is passed along with the rounded-image
                // target.
                ImageManager.load(mActivity, uri, new MyGlideRoundImageTarget(holder.ivImgAvatar), defImg[position % 7]);
            } else {
                holder.tvTxtAvatar.setVisibility(View.VISIBLE);
                holder.ivImgAvatar.setVisibility(View.GONE);
                holder.tvTxtAvatar.setText(phoneDto.getGroupName());
                holder.tvTxtAvatar.setBackgroundResource(defImg[position % 7]);
            }
            // A new listener is attached on every bind, so it always captures the phoneDto of the
            // row now shown and not one from an earlier use of this holder.
            holder.tvContactStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommonCenterDialog dialog = new CommonCenterDialog(mActivity);
                    dialog.setTitle("Invitations are sent to your friends via free SMS");
                    dialog.setContent("Your friends sent you Ksh " + mFriendCanGetAirtimeAmount + " free airtime, Get it now");
                    dialog.setOkText("Sent");
                    dialog.setEditTextVisible(false);
                    dialog.setOnConfirmListener(new CommonCenterDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Only this single contact is sent, not the selected set; any
                                // exception while sending is swallowed.
                                inviteTopUp(phoneDto, dialog);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                    // Reports the click to the analytics helper after the dialog is shown.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Status is read at click time, so once an invite succeeds (status 1) taps
                        // on that row no longer change selection.
                        if (phoneDto.getTopUpStatus() == 0) {
                            phoneDto.setSelected(!phoneDto.isSelected());
                            if (phoneDto.isSelected()) {
                                // The checkmark is updated directly on this holder instead of
                                // rebinding the list.
                                holder.ivImgSelect.setImageResource(R.drawable.ic_contacts_sel);
                            } else {
                                holder.ivImgSelect.setImageResource(R.drawable.ic_contacts_sel_def);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inviteTopUp(PhoneDto phone, final CommonCenterDialog dialog) {
        // Builds a one-element list and sends it as JSON under the form field "data"; the progress
        // dialog is shown in onBefore and closed in onAfter.
        Map<String, String> params = new HashMap<>(10);
        GsonBuilder gson = new GsonBuilder();
        List<PhoneDto> users = new ArrayList<PhoneDto>();
        users.add(phone);
        // Gson with excludeFieldsWithoutExposeAnnotation writes only the PhoneDto fields marked
        // @Expose.
        String json = gson.excludeFieldsWithoutExposeAnnotation().create().toJson(users);
        LogUtils.e("json: " + json);
        params.put("data", json);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/invite_top"), params, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    mActivity.weixinDialogInit(mActivity.getString(R.string.progress_dialog_process));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    mActivity.cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // The server's message and error are each toasted when present, so a single
                    // response can show two toasts.
                    if (!KiliUtils.isEmpty(response.message)) {
                        ToastUtil.toast(response.message);
                    }
                    if (!KiliUtils.isEmpty(response.error)) {
                        ToastUtil.toast(response.error);
                    }
                    // Only code 200 counts as success; the dialog stays open on any other code.
                    if (response.code == 200) {
                        dialog.dismiss();
                        // The status is set before notifyDataSetChanged so rebinding shows
                        // "Awaiting" and hides the checkmark for this contact.
                        phone.setTopUpStatus(1);
                        notifyDataSetChanged();
                        if (mActivity != null) {
                            mActivity.finish();
                            // Posted right after finish() so other screens listening for
                            // InviteFriendsFinishEvent can react.
                            EventBus.getDefault().post(new InviteFriendsFinishEvent());
                        }
                        // Saves a boolean "invited" preference after a successful invite.
                        SpUtil.setBoolean(mActivity, "invited", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Sets every status-0 contact to the given selection and leaves Awaiting and Registered ones
     * alone, then rebinds all rows so the checkmarks match.
     */
    public void selectAll(boolean select) {
        try {
            if (allGroups == null) {
                return;
            }
            for (int i = 0; i < allGroups.size(); i++) {
                List<PhoneDto> group = allGroups.get(i);
                for (PhoneDto phone : group) {
                    if (phone.getTopUpStatus() == 0) {//0 Invite, 1 Awaiting, 2 Registered
                        phone.setSelected(select);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the six row views once per inflated item layout so binds don't search the view tree
     * again.
     */
    class ContactsHolder extends RecyclerView.ViewHolder {
        ImageView ivImgAvatar, ivImgSelect;
        TextView tvTxtAvatar, tvContactStatus, tvContactName, tvContactPhone;

        ContactsHolder(View itemView) {
            super(itemView);
            tvTxtAvatar = itemView.findViewById(R.id.tv_txt_avatar);
            tvContactStatus = itemView.findViewById(R.id.tv_contact_status);
            ivImgAvatar = itemView.findViewById(R.id.iv_img_avatar);
            ivImgSelect = itemView.findViewById(R.id.iv_img_select);
            tvContactName = itemView.findViewById(R.id.tv_contact_name);
            tvContactPhone = itemView.findViewById(R.id.tv_contact_phone);
        }
    }
}
