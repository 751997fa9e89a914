/*
 * Horizontal row of five stars that shows a fractional rating. Each star is a RelativeLayout
 * holding a background image with a foreground image stacked above it, and the foreground's
 * drawable level sets how much of it shows. Star size, spacing and both drawables come from XML
 * attributes. setRate, also reachable through the FloatRatingBarRating data-binding attribute,
 * turns a rate into one level per star.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;

import net.elrotia.shop.R;

public class FloatRatingBar extends LinearLayout {
    // wide height
    public int starWidth;
    public int starHeight;
    // star and background
    public int foregroundDrawableRes;
    public int backgroundDrawableRes;
    // star distance
    public int starDistance;

    public float rate;

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.StyleFloatRatingBar);
        // getDimension converts dp or sp values to pixels and the int cast drops any fraction; the
        // defaults of 50 for each side and 10 for spacing are used as pixels.
        starWidth = (int) array.getDimension(
                R.styleable.StyleFloatRatingBar_FloatRatingBarStarWidth, 50);
        starHeight = (int) array.getDimension(
                R.styleable.StyleFloatRatingBar_FloatRatingBarStarHeight, 50);
        // Both drawable ids default to 0 when the attribute is not set.
        foregroundDrawableRes = array
                .getResourceId(
                        R.styleable.StyleFloatRatingBar_FloatRatingBarStarForegroundDrawable,
                        0);
        backgroundDrawableRes = array
                .getResourceId(
                        R.styleable.StyleFloatRatingBar_FloatRatingBarStarBackgroundDrawable,
                        0);
        starDistance = (int) array
                .getDimension(
                        R.styleable.StyleFloatRatingBar_FloatRatingBarStarDistance,
                        10);

        rate = array.getFloat(
                R.styleable.StyleFloatRatingBar_FloatRatingBarStarRate, 0);
        // Comes after every read, since the TypedArray must not be used once recycled.
        array.recycle();

        initStars();
    }

    /**
     * With no attributes every size field stays 0, so each star gets zero width and height and no
     * spacing.
     */
    public FloatRatingBar(Context context) {
        super(context);
        initStars();
    }

    @BindingAdapter("FloatRatingBarRating")
    public static void onFloatRatingBarRating(FloatRatingBar floatRatingBar, float rating) {
        floatRatingBar.setRate(rating);
    }

    /**
     * Each call appends five more star containers; setRate addresses children 0 to 4, so it
     * updates the ones from the first call.
     */
    public final void initStars() {
        setOrientation(HORIZONTAL);

        for (int i = 0; i < 5; i++) {
            ViewGroup relativeLayout = new RelativeLayout(getContext());

            // background
            ImageView imageViewBG = new ImageView(getContext());
            imageViewBG.setImageResource(backgroundDrawableRes);
            // The background is added first, so index 0 is the background and index 1, drawn on
            // top, is the foreground that setRate looks up.
            relativeLayout.addView(imageViewBG, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // foreground
            ImageView imageViewFG = new ImageView(getContext());
            imageViewFG.setImageResource(foregroundDrawableRes);
            relativeLayout.addView(imageViewFG, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // relative layout
            LayoutParams layoutParams = new LayoutParams(starWidth,
                    starHeight);

            // Spacing goes only before stars after the first, so the row is five stars plus four
            // gaps: 290 px with the defaults.
            if (i != 0) {
                // margin
                layoutParams.leftMargin = starDistance;
            }

            // Levels run from 0 to 10000. The foreground drawable shows part of itself by level,
            // as a ClipDrawable does; a bar made in code has none, and its stars stay empty.
            imageViewFG.setImageLevel(0);

            // add relativeLayout
            addView(relativeLayout, layoutParams);
        }
    }

    /**
     * set rate
     *
     * @param rate rate(0.0f ~ 5.0f)
     */
    public void setRate(float rate) {
        // Values outside 0 to 5 are ignored and the stars keep their previous levels.
        if (rate < 0 || rate > 5) {
            return;
        }

        for (int i = 0; i < 5; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
            ImageView imageViewFG = (ImageView) relativeLayout
                    .getChildAt(1);

            // For rate 3.5, stars 0 to 2 get 10000, star 3 gets 5000, and star 4 gets 0.
            float delta = rate - i;
            // A whole rate such as 3 reaches star 2 through the else branch with delta 1, which
            // still gives a full 10000.
            if (rate > (i + 1)) {
                imageViewFG.setImageLevel(10000);
            } else {
                // Negative deltas for stars past the rate become 0, and the int cast truncates:
                // rate 0.33333 gives star 0 a level of 3333.
                int level = (int) (Math.max(delta, 0) * 10000);
                imageViewFG.setImageLevel(level);
            }
        }
    }
}
