package com.elrotia.widgets.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The media picked so far, in the order they were picked, and the rules of the spec that decide
 * whether one more may be added.
 */
public class SelectedItemCollection {

    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    /** Nothing picked yet. */
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    private final Context mContext;
    private Set<Item> mItems;
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    /** Starts empty, or with the selection saved by onSaveInstanceState. */
    public void onCreate(@Nullable Bundle bundle) {
        if (bundle == null) {
            mItems = new LinkedHashSet<>();
        } else {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            mItems = saved == null ? new LinkedHashSet<>() : new LinkedHashSet<>(saved);
            mCollectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    /** The selection and its type, as the preview screens take and give it back. */
    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    public boolean add(Item item) {
        boolean added = mItems.add(item);
        if (added) refineCollectionType();
        return added;
    }

    public boolean remove(Item item) {
        boolean removed = mItems.remove(item);
        if (removed) refineCollectionType();
        return removed;
    }

    /** Replaces the selection, e.g. with the one the preview screen gave back. */
    public void overwrite(@Nullable ArrayList<Item> items, int collectionType) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mCollectionType = items == null || items.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
    }

    public List<Item> asList() {
        return new ArrayList<>(mItems);
    }

    public List<Uri> asListOfUri() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) uris.add(item.getContentUri());
        return uris;
    }

    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) paths.add(item.path);
        return paths;
    }

    public boolean isEmpty() {
        return mItems == null || mItems.isEmpty();
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public int count() {
        return mItems.size();
    }

    public int getCollectionType() {
        return mCollectionType;
    }

    public boolean maxSelectableReached() {
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** The 1-based place of the item in the selection, or 0 when it is not selected. */
    public int checkedNumOf(Item item) {
        int index = 0;
        for (Item selected : mItems) {
            index++;
            if (selected.equals(item)) return index;
        }
        return 0;
    }

    /**
     * Null when the item may be added; otherwise the reason, to show the user: the selection is
     * full, the medium is over the size limit (where nothing is compressed) or the video length limit, it would mix images and videos
     * where the spec forbids it, or it would be a second video where only one is allowed.
     */
    @Nullable
    public String isAcceptable(Item item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (maxSelectableReached()) {
            return String.format(Locale.ENGLISH, "You can select up to %d media files", spec.maxSelectable);
        }
        // With compression on, a larger medium is made small enough when the pick is finished.
        if (!spec.isCompress && spec.maxMediaSize > 0 && item.size > spec.maxMediaSize * 1024L * 1024L) {
            return String.format(Locale.ENGLISH, "The file can't be larger than %dMB", spec.maxMediaSize);
        }
        if (item.isVideo() && spec.maxVideoDuration > 0 && item.duration > spec.maxVideoDuration * 1000L) {
            return String.format(Locale.ENGLISH, "The video can't be longer than %d seconds", spec.maxVideoDuration);
        }
        boolean hasImage = (mCollectionType & COLLECTION_IMAGE) != 0;
        boolean hasVideo = (mCollectionType & COLLECTION_VIDEO) != 0;
        if (spec.mediaTypeExclusive && ((item.isVideo() && hasImage) || (!item.isVideo() && hasVideo))) {
            return "Photos and videos can't be selected together";
        }
        if (spec.isSingleVideo && item.isVideo() && hasVideo) {
            return "Only one video can be selected";
        }
        return null;
    }

    private void refineCollectionType() {
        int type = COLLECTION_UNDEFINED;
        for (Item item : mItems) {
            type |= item.isVideo() ? COLLECTION_VIDEO : COLLECTION_IMAGE;
        }
        mCollectionType = type;
    }
}
