package net.elrotia.shop.view;

import android.view.View;

/**
 * Callback for a click on a tag at a position.
 */
public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
