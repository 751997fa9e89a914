/*
 * EditText that shows a right-side clear icon while it holds text, and treats input according to
 * an integer styled attribute. Depending on that value it inserts a space after every fourth
 * character up to the sixteenth, keeps at most two digits after a dot, or darkens the text once it
 * is non-empty. A TextWatcher added in init() handles each edit by edittype and then refreshes the
 * icons through setDrawable(). setDrawable() relies on the drawables cached by the
 * setCompoundDrawables override. A tap inside the icon area clears the text and notifies the
 * registered TextEditClearListener.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;

public class EditTextWithDelete extends AppCompatEditText {
    /**
     * The three codes are compared with edittype in the watcher; any other value, including the
     * default 0, gets only the clear-icon handling.
     */
    private final static int COLOR = 666;
    private final static int NUMBER = 888;
    private final static int BANKCARD = 999;
    private TextEditClearListener listener;
    private Drawable deleteIcon;
    private Drawable leftDrawable;
    private Context context;
    private int edittype;
    private int cur;
    private final String WHITE_SPACE = " ";
    private boolean shouldStopChange = false;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithDelete);
        // Reads the first attribute of the EditTextWithDelete styleable, falling back to 0 when
        // the layout does not set it.
        edittype = a.getInt(0, 0);
        a.recycle();
        this.context = context;
        init();
    }

    /**
     * This constructor reads no attributes, so edittype stays 0 and no formatting case applies.
     */
    public EditTextWithDelete(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithDelete);
        edittype = a.getInt(0, 0);
        a.recycle();
        init();
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
    }

    private void init() {

        Editable eab = getText();
        // Text already present is grouped before the watcher is attached.
        if (edittype == BANKCARD) {
            format(eab);
            shouldStopChange = false;
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (edittype) {
                    case BANKCARD:
                        format(s);
                        break;
                    case COLOR:
                        if (!KiliUtils.isEmpty(s.toString())) {
                            setPhotoViewColor(true);
                        } else {
                            setPhotoViewColor(false);
                        }
                        break;
                    case NUMBER:
                        String str = s.toString();
                        int index = str.indexOf(".");
                        // There is no dot, or the dot is the first character. This breaks out of
                        // the switch, so setDrawable() still runs for this text.
                        if (index <= 0) {
                            break;//没小数点
                        }
                        // Example: "1.234" has index 1 and three digits after the dot, so
                        // delete(4, 5) leaves "1.23". Changing s runs afterTextChanged again, so a
                        // longer tail is trimmed one character per pass until two digits remain.
                        if (str.length() - index - 1 > 2) {
                            s.delete(index + 3, index + 4);
                        }
                        break;
                }
                // Runs for every type, so the clear icon appears or disappears as the text turns
                // non-empty or empty.
                setDrawable();
            }
        });
        setDrawable();
    }

    private void setPhotoViewColor(boolean flag) {
        if (flag) {
            setTextColor(getResources().getColor(R.color.black));
        } else {
            setTextColor(getResources().getColor(R.color.color_gray_aaa));
        }
    }

    // 给银行卡号每隔4位加空格
    private void format(Editable s) {
        // format() calls setText(), which fires afterTextChanged and re-enters format(). This flag
        // makes that nested call return and reset itself, so each edit is formatted once. The call
        // from init() runs before the watcher is added, so init() resets the flag afterwards.
        if (shouldStopChange) {
            shouldStopChange = false;
            return;
        }
        shouldStopChange = true;

        // 删除所有空格
        String phone = s.toString().trim().replaceAll(" ", "");
        int len = phone.length();
        StringBuilder formatLine = new StringBuilder();
        char tempchar;
        for (int i = 0; i < len; i++) {
            tempchar = phone.charAt(i);
            formatLine.append(tempchar);
            // Example: "123456789" becomes "1234 5678 9". No space follows the last character, and
            // no more are added after the sixteenth.
            if ((i == 3 || i == 7 || i == 11 || i == 15) && i != len - 1) {
                formatLine.append(WHITE_SPACE);
            }

        }

        int nowLen = formatLine.length();
        setText(formatLine.toString());
        // Places the cursor after the last character of the rebuilt text.
        setSelection(nowLen);
    }

    private void setDrawable() {
        // With no text only the left drawable is shown; otherwise the cached deleteIcon is put
        // back on the right.
        if (length() == 0)
            setCompoundDrawables(leftDrawable, null, null, null);
        else
            setCompoundDrawables(leftDrawable, null, deleteIcon, null);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null arguments never overwrite the cache, so hiding the icon by passing null keeps it
        // available for setDrawable to restore.
        if (right != null)
            deleteIcon = right;
        if (left != null) {
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (deleteIcon != null && length() > 0) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // 判断触摸点是否在水平范围内
                int x = (int) event.getX();
                // Accepts x strictly between the start of the right drawable area (width minus
                // total right padding) and the inner edge of the right padding.
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                // 点击区域的高度
                int clickSize = deleteIcon.getBounds().height() + 30;
                int y = (int) event.getY();
                // 计算点击区域顶部到控件顶部的距离
                int distance = (getHeight() - clickSize) / 2;
                // 判断触摸点是否在竖直范围内(可能会有点误差)
                boolean isInnerHeight = (y > distance && y < (distance + clickSize));
                // 触摸点为删除图标触发事件
                if (isInnerWidth && isInnerHeight) {
                    setText("");
                    if (listener != null) {
                        listener.onClearBack();
                    }
                }

            }
        }

        // The event is passed on to the base class in every case, including after a clear tap, so
        // normal EditText touch handling still runs.
        return super.onTouchEvent(event);
    }

    /**
     * Restores the icons when focus is gained and removes all four when it is lost; because the
     * override ignores nulls, the cached icons survive the focus loss.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setDrawable();
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setTextEditClearListener(TextEditClearListener lstn) {
        this.listener = lstn;
    }


    /**
     * Called after a tap on the clear icon has emptied the text.
     */
    public interface TextEditClearListener {
        void onClearBack();
    }

}
