/*
 * Acts as a radio group inside a flow layout. Each RadioButton added as a direct child gets a
 * shared listener. When a button becomes checked, that listener unchecks every other direct
 * RadioButton child.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.elrotia.widgets.flow.FlowLayout;

/**
 * Radio buttons laid out in as many rows as they need: one of them is checked at a time.
 */
public class MultiLineRadioGroup extends FlowLayout {

    private boolean updating;
    /**
     * Unchecking the others fires this listener again with isChecked false. The early return,
     * together with the updating flag, stops those calls from recursing.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (updating || !isChecked) return;
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child != button) ((RadioButton) child).setChecked(false);
        }
        updating = false;
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every addView overload, including inflation from XML, passes through this one. Only direct
     * RadioButton children are hooked, and this replaces any listener already set on them.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(childListener);
        }
    }
}
