/*
 * Shows the given numbers in a full-width popup list. Tapping a row writes that number into the
 * page's et_mobile_topup_phone field and closes the popup.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import net.elrotia.shop.R;

/**
 * The phone numbers topped up lately, dropped down under the number field of the top-up page; a
 * tapped number is put in that field.
 */
public class MobileTopupHistoryPopWindow extends PopupWindow {

    public MobileTopupHistoryPopWindow(Activity activity, List<String> phones) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        // The adapter shows this same list, so phones.get(position) is the tapped row's number.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, phones));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The field is looked up on each tap; if the page lacks it, the popup still closes
            // without writing anything.
            EditText phone = activity.findViewById(R.id.et_mobile_topup_phone);
            if (phone != null) {
                phone.setText(phones.get(position));
                // Moves the cursor to the end of the inserted number.
                phone.setSelection(phone.getText().length());
            }
            dismiss();
        });
        setContentView(listView);
        // Being focusable lets the back key close the popup, and touches outside it dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
