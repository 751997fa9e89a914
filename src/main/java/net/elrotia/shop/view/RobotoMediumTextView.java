/*
 * Text view whose one- and two-argument constructors chain into the three-argument one, which sets
 * the system sans-serif typeface on every instance.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        this(context, null);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so it replaces any typeface set through XML attributes.
        this.setTypeface(Typeface.SANS_SERIF);
    }
}
