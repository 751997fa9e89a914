/*
 * A FrameLayout whose three constructors all call the same init hook, so setup placed there runs
 * however the view is created, whether from code or from XML, with or without a default style
 * attribute.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonRippleLayout extends FrameLayout {
    public CommonRippleLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonRippleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonRippleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }
}
