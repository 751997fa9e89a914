/*
 * Adapts a list of addresses into simple dialog rows showing contact name, phone and street
 * address. The list is set from outside with setAddressLists and read on each getView. A null list
 * shows no rows, and positions double as item ids.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.common.MyViewHolder;

public class AddressDialogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Address> addressLists;

    public AddressDialogAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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

    public void setAddressLists(List<Address> addressLists) {
        this.addressLists = addressLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and all three fields are overwritten each time.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_address_dialog, parent, false);
        }
        TextView tvItemAddressContact = MyViewHolder.get(view, R.id.tv_item_address_contact);
        TextView tvItemAddressPhone = MyViewHolder.get(view, R.id.tv_item_address_phone);
        TextView tvItemAddressAddr = MyViewHolder.get(view, R.id.tv_item_address_addr);
        Address address = addressLists.get(position);
        // Each field is filled only if the row layout contains that view, so a missing view is
        // skipped instead of failing.
        if (tvItemAddressContact != null) {
            tvItemAddressContact.setText(address.true_name + " " + address.last_name);
        }
        if (tvItemAddressPhone != null) {
            tvItemAddressPhone.setText(address.area_code + " " + address.mob_phone);
        }
        if (tvItemAddressAddr != null) {
            tvItemAddressAddr.setText(address.address);
        }
        return view;
    }

}
