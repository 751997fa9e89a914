// Stand-in for TourGuide's ToolTip (com.github.worker8:tourguide, not served here): the app's own
// tip view, where it goes next to the view being shown (gravity), and how it comes in.
package tourguide.tourguide;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

public class ToolTip {

    View mCustomView;
    Animation mEnterAnimation;
    boolean mShadow = true;
    int mGravity = Gravity.CENTER;

    public ToolTip setCustomView(View view) {
        mCustomView = view;
        return this;
    }

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        mEnterAnimation = enterAnimation;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }
}
