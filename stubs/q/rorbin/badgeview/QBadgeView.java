// Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served here): bound to a target
// view, it lays itself over the target and draws the badge text in a filled circle or pill at the
// chosen corner. A null text hides the badge. Only the members the app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private String mBadgeText;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mTextSizePx;
    private float mOffsetX;
    private float mOffsetY;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final RectF mBadgeRect = new RectF();
    private View mTarget;

    public QBadgeView(Context context) {
        super(context);
        mTextSizePx = DisplayUtil.dp2px(context, 11);
        mOffsetX = DisplayUtil.dp2px(context, 1);
        mOffsetY = DisplayUtil.dp2px(context, 1);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBackgroundPaint.setColor(0xFFE84E40);
    }

    /**
     * Puts the target and this badge together in a frame that takes the target's place in its
     * parent, so the badge is drawn over the target's corner.
     */
    public QBadgeView bindTarget(View target) {
        if (target == null) {
            return this;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        mTarget = target;
        ViewParent targetParent = target.getParent();
        // A target that has no ViewGroup parent is kept without placing the badge anywhere, while
        // the library's QBadgeView throws an IllegalStateException in that case.
        if (targetParent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) targetParent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            group.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public View getTargetView() {
        return mTarget;
    }

    public QBadgeView setBadgeText(String text) {
        mBadgeText = text;
        invalidate();
        return this;
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        mTextSizePx = isDpValue ? DisplayUtil.dp2px(getContext(), size) : size;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        mOffsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * Only the filled shape and the text are drawn. The library's badge also supports strokes,
     * shadows and dragging the badge away.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        mTextPaint.setTextSize(mTextSizePx);
        mTextPaint.getTextBounds(mBadgeText, 0, mBadgeText.length(), mTextBounds);
        float padding = mTextSizePx * 0.4f;
        float height = TextUtils.isEmpty(mBadgeText) ? mTextSizePx * 0.6f : mTextSizePx + padding;
        float width = Math.max(height, mTextBounds.width() + 2 * padding);
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = mOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - mOffsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - mOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = mOffsetY;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBackgroundPaint);
        if (!TextUtils.isEmpty(mBadgeText)) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mBadgeText, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }
}
