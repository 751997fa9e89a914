package net.elrotia.shop.view;

import java.util.List;

/**
 * Callback receiving the positions currently selected in a tag layout.
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
