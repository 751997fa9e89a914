// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView, not
// served here): told the date the user confirmed; v is the view that opened the picker, if any.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
