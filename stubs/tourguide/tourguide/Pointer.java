// Stand-in for TourGuide's Pointer (com.github.worker8:tourguide, not served here): the dot drawn on
// the view being shown.
package tourguide.tourguide;

import android.graphics.Color;

public class Pointer {

    int mColor = Color.WHITE;

    public Pointer setColor(int color) {
        mColor = color;
        return this;
    }
}
