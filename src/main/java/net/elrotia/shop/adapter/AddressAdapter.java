/*
 * Fills a ListView with saved addresses: each row shows contact, phone, address, delivery type and
 * badges, plus remove, edit and "use" controls. The list is set from outside and read on each
 * getView. Remove (after a confirmation dialog) and edit are forwarded to the ItemEditListener.
 * isHideUse and usedAddressId decide whether the "use" indicator is shown and which row is marked
 * as used. Rows missing an area code or last name are dimmed and show a fill-in notice.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.view.CancelDialog;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Address> addressLists;

    /**
     * Optional. If it is null, remove and edit taps do nothing beyond analytics.
     */
    private ItemEditListener itemEditListener;
    /**
     * When true, the "use" controls are hidden on every row.
     */
    private boolean isHideUse;
    /**
     * Compared with each address_id to mark the currently used address.
     */
    private String usedAddressId;

    public void setItemEditListener(ItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }


    public AddressAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHideUse(boolean hideUse) {
        this.isHideUse = hideUse;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView expect a list once the count is above
        // zero.
        return addressLists == null ? 0 : addressLists.size();
    }

    @Override
    public Object getItem(int i) {
        return addressLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only stores the reference; the list view picks it up on its next refresh, such as after
     * notifyDataSetChanged.
     */
    public void setAddressLists(ArrayList<Address> addressLists) {
        this.addressLists = addressLists;
    }

    public void setUsedAddressId(String usedAddressId) {
        this.usedAddressId = usedAddressId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused. Every visibility, alpha and image below is set in both
        // branches, so no state from a previous address remains.
        if (view == null) {
            view = inflater.inflate(R.layout.item_address, parent, false);
        }
        TextView tvItemAddressHasPickUpTip = MyViewHolder.get(view, R.id.tv_item_address_has_pick_up_tip);
        TextView tvItemAddressDefault = MyViewHolder.get(view, R.id.tv_item_address_default);
        TextView tvItemAddressContact = MyViewHolder.get(view, R.id.tv_item_address_contact);
        TextView tvItemAddressPhone = MyViewHolder.get(view, R.id.tv_item_address_phone);
        TextView tvItemAddressAddr = MyViewHolder.get(view, R.id.tv_item_address_addr);
        TextView tvItemAddressType = MyViewHolder.get(view, R.id.tv_item_address_type);
        TextView tvItemAddressRemove = MyViewHolder.get(view, R.id.tv_item_address_remove);
        TextView tvItemAddressEdit = MyViewHolder.get(view, R.id.tv_item_address_edit);
        TextView tvItemAddressUse = MyViewHolder.get(view, R.id.tv_item_address_use);
        ImageView ivItemAddressUse = MyViewHolder.get(view, R.id.iv_item_address_use);
        TextView tvItemAddressFillNotice = MyViewHolder.get(view, R.id.tv_item_address_fill_notice);
        final Address address = addressLists.get(position);
        tvItemAddressContact.setText(address.true_name + " " + address.last_name);
        tvItemAddressPhone.setText(address.area_code + " " + address.mob_phone);
        // A dlyp_id of 0 means home delivery; any other value shows the pickup-station label.
        if (address.dlyp_id == 0) {
            tvItemAddressType.setText(context.getString(R.string.text_address_deliver));
        } else {
            tvItemAddressType.setText(context.getString(R.string.text_addr_pickup_station));
        }
        String addrDetail = address.address + "    " + address.area_info;
        if (address.is_default == 1) {
            tvItemAddressDefault.setVisibility(View.VISIBLE);
        } else {
            tvItemAddressDefault.setVisibility(View.GONE);
        }
        if (address.is_free_delivery_fee == 1) {
            // Free-delivery addresses get the free-shipping icon placed before the formatted text.
            KiliUtils.addStartTextImage(KiliUtils.formatTitle(addrDetail), tvItemAddressAddr, R.drawable.ic_free_shipping);
        } else {
            tvItemAddressAddr.setText(KiliUtils.formatTitle(addrDetail));
        }
        if (address.has_free_nearby == 1) {
            tvItemAddressHasPickUpTip.setVisibility(View.VISIBLE);
        } else {
            tvItemAddressHasPickUpTip.setVisibility(View.GONE);
        }
        tvItemAddressRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal goes through a confirmation dialog; onRemove is called only when the
                // user confirms.
                new CancelDialog(context, context.getResources().getString(R.string.dialog_content_del), new CancelDialog.OnOkClickListener() {
                    @Override
                    public void onSubmit() {
                        if (itemEditListener != null) {
                            itemEditListener.onRemove(address);
                        }
                    }
                }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvItemAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEditListener != null) {
                    itemEditListener.onEdit(address);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // An address is complete only when both area_code and last_name are non-empty. Incomplete
        // rows drop to 0.3 opacity and show the notice asking the user to fill them in.
        if (!KiliUtils.isEmpty(address.area_code) && !KiliUtils.isEmpty(address.last_name)) {
            tvItemAddressFillNotice.setVisibility(View.GONE);
            tvItemAddressContact.setAlpha(1f);
            tvItemAddressPhone.setAlpha(1f);
            tvItemAddressAddr.setAlpha(1f);
            tvItemAddressUse.setAlpha(1f);
        } else {
            tvItemAddressFillNotice.setVisibility(View.VISIBLE);
            tvItemAddressContact.setAlpha(0.3f);
            tvItemAddressPhone.setAlpha(0.3f);
            tvItemAddressAddr.setAlpha(0.3f);
            tvItemAddressUse.setAlpha(0.3f);
        }
        if (isHideUse) {
            // INVISIBLE keeps the space of the use controls, so row layout stays the same in both
            // modes.
            ivItemAddressUse.setVisibility(View.INVISIBLE);
            tvItemAddressUse.setVisibility(View.INVISIBLE);
        } else {
            ivItemAddressUse.setVisibility(View.VISIBLE);
            tvItemAddressUse.setVisibility(View.VISIBLE);
            // The used row gets the normal mark if complete or a gray mark if incomplete. All
            // other rows get the unselected mark.
            if (address.address_id.equals(usedAddressId)) {
                if (!KiliUtils.isEmpty(address.area_code) && !KiliUtils.isEmpty(address.last_name)) {
                    ivItemAddressUse.setImageResource(R.drawable.ic_used);
                } else {
                    ivItemAddressUse.setImageResource(R.drawable.ic_used_gray);
                }
            } else {
                ivItemAddressUse.setImageResource(R.drawable.ic_used_un);
            }
        }
        return view;
    }

    /**
     * Callbacks for row actions, each given the row's Address.
     */
    public interface ItemEditListener {
        void onEdit(Address address);

        void onRemove(Address address);
    }

}
