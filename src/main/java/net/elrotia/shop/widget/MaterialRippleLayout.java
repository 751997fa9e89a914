/*
 * A FrameLayout that paints a ripple over its children as a foreground and is clickable, so
 * touches on it draw the ripple.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content shows a ripple when tapped.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black ripple with no content and no mask, so it spreads unbounded.
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, null));
        setClickable(true);
    }
}
