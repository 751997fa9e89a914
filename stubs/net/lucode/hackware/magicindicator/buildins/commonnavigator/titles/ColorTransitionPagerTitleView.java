// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served here): a centred text
// title whose colour moves from the normal to the selected colour as its page comes into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    /**
     * Here the selected colour is set at once. MagicIndicator's class leaves its selected and
     * deselected callbacks empty and colours the title only through its enter and leave callbacks.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        float f = Math.max(0f, Math.min(1f, enterPercent));
        setTextColor(Color.argb(
                (int) (Color.alpha(mNormalColor) + (Color.alpha(mSelectedColor) - Color.alpha(mNormalColor)) * f),
                (int) (Color.red(mNormalColor) + (Color.red(mSelectedColor) - Color.red(mNormalColor)) * f),
                (int) (Color.green(mNormalColor) + (Color.green(mSelectedColor) - Color.green(mNormalColor)) * f),
                (int) (Color.blue(mNormalColor) + (Color.blue(mSelectedColor) - Color.blue(mNormalColor)) * f)));
    }
}
