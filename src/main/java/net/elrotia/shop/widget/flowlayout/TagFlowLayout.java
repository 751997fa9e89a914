package net.elrotia.shop.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tags laid out in rows, made by a TagAdapter and made again when its data change.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
