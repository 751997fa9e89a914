package com.elrotia.widgets.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.ui.MediaSelectionFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry to the media picker: Matisse.from(activity or fragment).choose(types, ...) and the
 * SelectionCreator calls, then forResult(requestCode); the caller's onActivityResult reads the
 * picked media with obtainItemResult (or obtainResult for their uris).
 */
public final class Matisse {

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** The picked media, or an empty list when the picker gave no data (left by its back arrow with nothing ticked). */
    public static List<Item> obtainItemResult(@Nullable Intent data) {
        return data == null ? new ArrayList<>() : data.getParcelableArrayListExtra(MediaSelectionFragment.EXTRA_RESULT_SELECTION_ITEM);
    }

    /** The uris of the picked media, or an empty list when the picker gave no data. */
    public static List<Uri> obtainResult(@Nullable Intent data) {
        return data == null ? new ArrayList<>() : data.getParcelableArrayListExtra(MediaSelectionFragment.EXTRA_RESULT_SELECTION);
    }

    /**
     * Starts a pick of the given types. With mediaTypeExclusive, a selection holds images or videos,
     * not both.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    Activity getActivity() {
        return mContext.get();
    }

    @Nullable
    Fragment getFragment() {
        return mFragment.get();
    }
}
