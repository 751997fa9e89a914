/*
 * A FrameLayout that sets selector_super_item_pressed as its background in each constructor, so
 * every instance gets the pressed-state background whether it is built from code or from XML.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class MenuRippleLayout extends FrameLayout {
    public MenuRippleLayout(@NonNull Context context) {
        super(context);
        initBackground();
    }

    public MenuRippleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public MenuRippleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    public final void initBackground() {
        // This runs after the super constructor has applied XML attributes, so it replaces any
        // android:background given in a layout.
        setBackgroundResource(R.drawable.selector_super_item_pressed);
    }
}
