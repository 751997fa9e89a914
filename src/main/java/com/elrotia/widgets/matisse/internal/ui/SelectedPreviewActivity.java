package com.elrotia.widgets.matisse.internal.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.model.SelectedItemCollection;

import java.util.List;

/** Previews the media picked so far ("state_selection"), from the one tapped in the strip ("extra_item"). */
public class SelectedPreviewActivity extends BasePreviewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Item> selected = getIntent().getParcelableArrayListExtra(SelectedItemCollection.STATE_SELECTION);
        Item item = getIntent().getParcelableExtra(EXTRA_ITEM);
        if (selected != null) setItems(selected, item);
    }
}
