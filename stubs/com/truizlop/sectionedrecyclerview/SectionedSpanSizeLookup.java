// Stand-in for SectionedRecyclerView's SectionedSpanSizeLookup (not served here): in a grid, section
// headers take the whole row and items one cell each.
package com.truizlop.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SimpleSectionedAdapter<?> mAdapter;
    private final GridLayoutManager mLayoutManager;

    public SectionedSpanSizeLookup(SimpleSectionedAdapter<?> adapter, GridLayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return mAdapter.isSectionHeaderPosition(position) ? mLayoutManager.getSpanCount() : 1;
    }
}
