/*
 * A one-row entry field for a short code made of boxCount single-character EditText boxes that
 * this ViewGroup creates, measures and places itself. The constructor reads styled attributes into
 * the public fields and then builds the boxes, so the fields must be set before initChildren runs.
 * A shared TextWatcher moves focus to the first empty box after each character and tests whether
 * every box is filled. When all boxes are filled, it joins their text, passes it to the listener
 * and disables the boxes. A shared delete-key listener clears the last filled box, and a shared
 * focus listener swaps each box between the focus and normal backgrounds.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.elrotia.shop.R;

public class VerificationCodeInput extends ViewGroup {

    /**
     * Defaults below are the size of each box in pixels and the gaps between boxes; the
     * constructor replaces them from XML.
     */
    public int boxCount = 4;
    public int childWidth = 120, childHeight = 150;
    public int childHorizontalPadding = 14;
    public int childVerticalPadding = 14;
    public String inputType = "password";
    public Drawable focusBackground = null;
    public Drawable normalBackground = null;
    public Listener listener;

    /**
     * Static hooks so the anonymous listeners in initChildren can call back into the owning
     * instance.
     */
    public static void applyBackground(VerificationCodeInput verificationCodeInput, EditText editText, boolean hasFocus) {

        verificationCodeInput.setBackgroundFor(editText, hasFocus);
    }

    public static void checkComplete(VerificationCodeInput verificationCodeInput) {
        verificationCodeInput.notifyComplete();


    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.VerificationCodeInput);

        // The padding defaults here are 0, not the field values; a missing inputType attribute
        // sets inputType to null, so no branch in initChildren matches and the boxes keep
        // EditText's default input type.
        boxCount = a.getInt(R.styleable.VerificationCodeInput_box, 4);

        childHorizontalPadding = (int) a.getDimension(R.styleable.VerificationCodeInput_child_h_padding, 0);

        childVerticalPadding = (int) a.getDimension(R.styleable.VerificationCodeInput_child_v_padding, 0);
        focusBackground = a.getDrawable(R.styleable.VerificationCodeInput_box_bg_focus);
        normalBackground = a.getDrawable(R.styleable.VerificationCodeInput_box_bg_normal);
        inputType = a.getString(R.styleable.VerificationCodeInput_inputType);

        childWidth = (int) a.getDimension(R.styleable.VerificationCodeInput_child_width, childWidth);
        childHeight = (int) a.getDimension(R.styleable.VerificationCodeInput_child_height, childHeight);

        a.recycle();

        initChildren();
    }

    /**
     * Scans from the last box backwards, focuses the first box holding one character and empties
     * it. For example, with boxes "1","2","","" the second box is cleared and focused.
     */
    public void backFocus() {

        for (int i = getChildCount() - 1; i >= 0; i--) {

            EditText target = (EditText) getChildAt(i);
            if (target.getText().length() == 1) {
                target.requestFocus();
                target.setText("");
                return;
            }
        }
    }

    public final void notifyComplete() {

        StringBuilder sb = new StringBuilder();

        // Returns without calling the listener if any box is empty, so this is safe to call after
        // every keystroke.
        for (int i = 0; i < boxCount; i++) {
            EditText target = (EditText) getChildAt(i);
            String s = target.getText().toString();
            if (s.length() == 0) {
                return;
            }

            sb.append(s);
        }

        // The boxes are disabled only when a listener exists, so a completed code cannot be edited
        // until setEnabled(true) is called.
        if (listener != null) {

            listener.onComplete(sb.toString());
            setEnabled(false);
        }
    }

    /**
     * Makes every box unfocusable instead of calling super; focus and focusFirst make boxes
     * focusable again.
     */
    @Override
    public void clearFocus() {
        for (int i = 0, count = getChildCount(); i < count; i++) {

            EditText target = (EditText) getChildAt(i);
            target.setFocusable(false);

        }
    }

    public void clearText() {
        for (int i = 0, count = getChildCount(); i < count; i++) {

            EditText target = (EditText) getChildAt(i);
            target.setText("");

        }
        // Clearing text does not move focus through the watcher, because afterTextChanged ignores
        // empty text, so the first box is focused here.
        View oneEditView = getChildAt(0);
        oneEditView.requestFocus();

    }

    public final void initChildren() {

        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // After a box is filled, focus jumps to the first empty box rather than simply to
                // the next one. Once all boxes are full, focus stays where it is and completion is
                // checked.
                if (s.length() != 0) {
                    focus();
                    checkComplete(VerificationCodeInput.this);
                }
            }
        };

        OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;

                // A box that loses focus keeps the focus background while it holds text, so filled
                // boxes stay highlighted.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        applyBackground(VerificationCodeInput.this, editText, true);
                    } else {

                        applyBackground(VerificationCodeInput.this, editText, false);
                    }
                } else {

                    applyBackground(VerificationCodeInput.this, editText, true);
                }
            }
        };


        OnKeyListener onKeyListener = new OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down of delete and returns false, so the EditText still gets
                // the event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    backFocus();
                }
                return false;
            }
        };

        for (int i = 0; i < boxCount; i++) {
            EditText child = new EditText(getContext());
            child.setCursorVisible(true);
            child.setFocusable(true);

            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(childWidth, childHeight);

            // These margins shape measurement, but onLayout places the boxes from
            // childHorizontalPadding and childVerticalPadding directly.
            if (i == 0) {
                childParams.leftMargin = 0;
            } else {

                childParams.leftMargin = childHorizontalPadding;
            }


            childParams.rightMargin = 0;

            childParams.topMargin = childParams.bottomMargin = childVerticalPadding;

            childParams.gravity = Gravity.CENTER;

            child.setOnKeyListener(onKeyListener);

            setBackgroundFor(child, false);

            child.setTextColor(Color.BLACK);

            child.setOnFocusChangeListener(focusChangeListener);
            child.setGravity(Gravity.CENTER);
            // Each box accepts at most one character.
            child.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if ("number".equals(inputType)) {
                child.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                // "password" only masks the text and keeps the default input type.
                child.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if ("text".equals(inputType)) {
                child.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                child.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // Ids are the box indices 0 to boxCount-1.
            child.setId(i);
            child.setEms(1);
            child.addTextChangedListener(tw);
            addView(child, i, childParams);
        }
    }

    /**
     * Applies the normal drawable when unfocused and the focus drawable when focused; if the
     * matching drawable is null, the current background is left unchanged.
     */
    public final void setBackgroundFor(EditText view, boolean hasFocus) {
        if (normalBackground != null && !hasFocus) {
            view.setBackground(normalBackground);
        } else {

            if (focusBackground != null && hasFocus) {
                view.setBackground(focusBackground);
            }
        }
    }

    /**
     * Focuses only the first empty box and makes it focusable again after clearFocus.
     */
    public void focus() {

        for (int i = 0, count = getChildCount(); i < count; i++) {

            EditText target = (EditText) getChildAt(i);
            String text = target.getText().toString();
            if (text.length() < 1) {
                target.setFocusable(true);
                target.requestFocus();
                break;
            }
        }
    }

    public void focusFirst() {
        for (int i = 0, count = getChildCount(); i < count; i++) {

            EditText target = (EditText) getChildAt(i);
            target.setFocusable(true);

        }
        EditText target = (EditText) getChildAt(0);
        target.requestFocus();


    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        for (int i = 0, size = getChildCount(); i < size; i++) {
            View view = getChildAt(i);
            view.setVisibility(View.VISIBLE);
            int child_real_width = view.getMeasuredWidth();
            int child_real_height = view.getMeasuredHeight();
            // Boxes sit side by side from x = 0. With 120-pixel boxes and a 14-pixel gap, box 2
            // starts at 2 × 134 = 268; every box starts at childVerticalPadding from the top.
            int left = i * (child_real_width + childHorizontalPadding);
            int top = childVerticalPadding;
            view.layout(left, top, left + child_real_width, top + child_real_height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }

        // Size comes from the first box alone, assuming all boxes match. With 4 boxes, 120 × 150
        // each and 14-pixel gaps, the wanted size is 120 + 134 × 3 = 522 wide and 150 + 28 = 178
        // high, and resolveSize then fits it to the parent's spec. With no children, the size from
        // super.onMeasure is kept.
        if (count > 0) {
            View child0 = getChildAt(0);
            int child_real_height = child0.getMeasuredHeight();
            int child_real_width = child0.getMeasuredWidth();
            int wantHeight = child_real_height + childVerticalPadding * 2;
            int wantWidth = child_real_width + (child_real_width + childHorizontalPadding) * (boxCount - 1);

            wantWidth = resolveSize(wantWidth, widthMeasureSpec);
            wantHeight = resolveSize(wantHeight, heightMeasureSpec);
            setMeasuredDimension(wantWidth, wantHeight);
        }
    }

    public void setAllBg(boolean focus) {
        setAllBg(focus, getChildCount());
    }

    /**
     * Changes only the boxes; the group's own enabled state is not updated.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);

            child.setEnabled(enabled);
        }
    }

    /**
     * Applies the setAllBg background rule to the first box only.
     */
    public void setFristBg(boolean focus) {
        setAllBg(focus, 1);
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }

    /**
     * Waits 500 ms before focusing the first box, after making it focusable and focusable in touch
     * mode.
     */
    public void showKeyword() {
        getChildAt(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildAt(0).setFocusable(true);
                getChildAt(0).setFocusableInTouchMode(true);
                getChildAt(0).requestFocus();
            }
        }, 500);
    }

    /**
     * Uses the same rule as setBackgroundFor on the first count boxes; count must not exceed the
     * number of boxes.
     */
    public void setAllBg(boolean focus, int count) {
        for (int i = 0; i < count; i++) {
            EditText child = (EditText) getChildAt(i);
            if (normalBackground != null && !focus) {
                child.setBackground(normalBackground);
            } else {
                if (focusBackground != null && focus) {
                    child.setBackground(focusBackground);
                }
            }
        }
    }
}
