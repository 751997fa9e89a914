// Stand-in for MagicIndicator's IPagerIndicator (not served here): the mark under the tab titles.
// It is told where the titles lie and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
