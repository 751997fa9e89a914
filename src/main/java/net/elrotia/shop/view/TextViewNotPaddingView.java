/*
 * Text view with no behavior of its own; the one-argument constructor passes null attributes to
 * the two-argument one, which goes straight to the base class.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewNotPaddingView extends AppCompatTextView {

    public TextViewNotPaddingView(Context context) {
        this(context, null);
    }

    public TextViewNotPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
