/*
 * Base for clickable text spans that keeps the default link drawing from ClickableSpan and then
 * turns underlining on.
 */
package net.elrotia.shop.view.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

public abstract class ClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
