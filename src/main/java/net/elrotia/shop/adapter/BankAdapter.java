/*
 * Lists bank accounts, one row per Bank. The row whose id equals the id given at construction is
 * marked as selected, and the other rows offer selection.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Bank;
import net.elrotia.shop.common.KiliUtils;

public class BankAdapter extends BaseAdapter{
    private List<Bank> banks;
    private String defBankId;
    /**
     * A null or empty curId marks no row as selected; the list is kept by reference.
     */
    public BankAdapter(List<Bank> banks, String curId){
        this.defBankId = curId;
        this.banks = banks;
    }
    @Override
    public int getCount() {
        return banks == null?0:banks.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Bank, so callers must index their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // A fresh row is inflated on each call and the passed view is not reused, so no holder is
        // kept.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        TextView tv_item_bank_no = view.findViewById(R.id.tv_item_bank_no);
        TextView tv_item_bank_type = view.findViewById(R.id.tv_item_bank_type);
        TextView tv_item_bank_name = view.findViewById(R.id.tv_item_bank_name);
        TextView tv_item_bank_select = view.findViewById(R.id.tv_item_bank_select);
        Bank item = banks.get(index);
        tv_item_bank_no.setText(item.account_no);
        tv_item_bank_name.setText(item.account_name);
        tv_item_bank_type.setText(item.type);
        // Both branches set background and text, so every row gets one of the two states.
        if(KiliUtils.isEmpty(defBankId) || !defBankId.equals(item.id)){
            tv_item_bank_select.setBackgroundResource(R.drawable.ic_bank_def);
            tv_item_bank_select.setText(parent.getResources().getString(R.string.text_click_select));
        }else{
            tv_item_bank_select.setBackgroundResource(R.drawable.ic_bank_sel);
            tv_item_bank_select.setText(parent.getResources().getString(R.string.text_already_select));
        }
        return view;
    }
}
