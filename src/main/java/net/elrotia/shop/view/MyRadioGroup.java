/*
 * Keeps one RadioButton checked across this layout and all its nested layouts. Buttons are found
 * when added, and a user check goes through check(id), which walks the whole tree, sets only the
 * matching id, records it, and tells the listener. checkedId starts as View.NO_ID until a checked
 * button is added or check runs.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside nested layouts (a button with its count badge):
 * checking one button unchecks the others, and the listener hears the checked id.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private int checkedId = View.NO_ID;
    private boolean updating;
    /**
     * Only a button turning on starts check; the updating flag ignores the setChecked calls that
     * check makes itself.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (updating || !isChecked) return;
        check(button.getId());
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attach(child);
    }

    /**
     * Descends into nested groups. A button that is already checked when added becomes the
     * recorded id; if several are, the last one visited wins. Views added to a nested group later
     * are not hooked.
     */
    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) checkedId = button.getId();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) attach(group.getChildAt(i));
        }
    }

    /** Checks the button with id and unchecks the others. */
    public void check(int id) {
        // updating is set while walking, so the target's own setChecked(true) does not call check
        // again. An id with no button unchecks all of them. The listener runs even when the id is
        // unchanged.
        updating = true;
        uncheckOthers(this, id);
        updating = false;
        checkedId = id;
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    /**
     * Sets each button to checked only when its id equals id, so buttons sharing that id all end
     * up checked.
     */
    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }
}
