// Stand-in for MagicIndicator's IPagerTitleView (not served here): a tab title that follows the
// pager. enterPercent is how far the pager has moved onto this title's page (0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent);
}
