package com.elrotia.pay.views.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A text view that shows an html text: links are clickable, images come from the given getter,
 * and ordered and unordered lists keep their numbers and bullets.
 */
public class HtmlTextView extends AppCompatTextView {

    @Nullable
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, @Nullable Html.ImageGetter imageGetter) {
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter,
                new WrapperContentHandler(new ListTagHandler()));
        setText(withLinkListener(trimTrailing(spanned)));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Links of the next setHtml go to this listener first; it returns true when it handled one. */
    public void setOnClickATagListener(@Nullable OnClickATagListener listener) {
        this.onClickATagListener = listener;
    }

    private CharSequence withLinkListener(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            final String spannedText = builder.subSequence(start, end).toString();
            builder.removeSpan(span);
            builder.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener == null || !onClickATagListener.onClick(widget, spannedText, getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static CharSequence trimTrailing(Spanned spanned) {
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return spanned.subSequence(0, end);
    }

    /** Marks each li with a NumberSpan inside ol and a BulletSpan inside ul. */
    private static class ListTagHandler implements WrapperTagHandler {
        private final Deque<String> lists = new ArrayDeque<>();
        private final Deque<Integer> numbers = new ArrayDeque<>();
        private final Deque<Integer> itemStarts = new ArrayDeque<>();

        @Override
        public boolean handleTag(boolean opening, String tag, Editable output, @Nullable Attributes attributes) {
            if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
                if (opening) {
                    lists.push(tag.toLowerCase());
                    numbers.push(1);
                } else if (!lists.isEmpty()) {
                    lists.pop();
                    numbers.pop();
                }
                return true;
            }
            if ("li".equalsIgnoreCase(tag)) {
                if (opening) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append('\n');
                    }
                    itemStarts.push(output.length());
                } else if (!itemStarts.isEmpty()) {
                    int start = itemStarts.pop();
                    if (output.length() == 0 || output.charAt(output.length() - 1) != '\n') {
                        output.append('\n');
                    }
                    LeadingMarginSpan span;
                    if ("ol".equals(lists.peek())) {
                        int number = numbers.pop();
                        span = new NumberSpan(number);
                        numbers.push(number + 1);
                    } else {
                        span = new BulletSpan();
                    }
                    output.setSpan(span, start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return true;
            }
            return false;
        }
    }
}
