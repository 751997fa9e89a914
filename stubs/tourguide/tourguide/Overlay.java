// Stand-in for TourGuide's Overlay (com.github.worker8:tourguide, not served here): the dimming
// layer over the screen, with a hole (circle or rounded rectangle) around the view being shown.
package tourguide.tourguide;

import android.graphics.Color;

public class Overlay {

    public enum Style {
        CIRCLE, ROUNDED_RECTANGLE
    }

    int mBackgroundColor = Color.parseColor("#55000000");
    Style mStyle = Style.CIRCLE;
    /** Hole radius in px; 0 (unset) makes the hole just cover the view. */
    int mHoleRadius;

    public Overlay setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public Overlay setHoleRadius(int holeRadius) {
        mHoleRadius = holeRadius;
        return this;
    }
}
