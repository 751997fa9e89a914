/*
 * Toggles whether a password field shows its text, using the image button's selected state as the
 * only record of the mode. Selected means the text is visible. Each click flips the state, swaps
 * the field's transformation method to match, and puts the cursor at the end of the text.
 */
package net.elrotia.shop.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PsdVisibleChangeListener implements View.OnClickListener {
    private EditText editText;
    private ImageButton imageButton;

    public PsdVisibleChangeListener(ImageButton imageButton, EditText editText) {
        this.editText = editText;
        this.imageButton = imageButton;
    }

    @Override
    public void onClick(View view) {
        // If either view is null, the click is only tracked and nothing toggles.
        if (imageButton != null && editText != null) {
            if (imageButton.isSelected()) {
                imageButton.setSelected(false);
                // Changing the transformation method resets the text, which is why the cursor is
                // moved back to the end on both branches.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //设置光标位置
                editText.setSelection(editText.getText().length());
            } else {
                imageButton.setSelected(true);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //设置光标位置
                editText.setSelection(editText.getText().length());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
