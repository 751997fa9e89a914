package com.elrotia.widgets.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.matisse.ui.MatisseActivity;

import java.util.Set;

/** Sets up one pick (the SelectionSpec) and starts the picker. */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getCleanInstance();
        mSpec.mimeTypeSet = mimeTypes;
        mSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Shows only the chosen types in the grid. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Offers the photos/videos switch above the grid. */
    public SelectionCreator showMediaTypeRadioGroup(boolean show) {
        mSpec.showMediaTypeRadioGroup = show;
        return this;
    }

    /** Numbers the selected media in the grid, in the order they were picked. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator isSingleVideo(boolean isSingleVideo) {
        mSpec.isSingleVideo = isSingleVideo;
        return this;
    }

    /** The largest medium accepted, in MB. */
    public SelectionCreator maxMediaSize(int maxMediaSize) {
        mSpec.maxMediaSize = maxMediaSize;
        return this;
    }

    /** The longest video accepted or recorded, in seconds. */
    public SelectionCreator maxVideoDuration(int maxVideoDuration) {
        mSpec.maxVideoDuration = maxVideoDuration;
        return this;
    }

    /** Offers taking a photo. */
    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    /** Offers recording a video. */
    public SelectionCreator takeVideo(boolean enable) {
        mSpec.takeVideo = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    /** Compresses picked images (and videos over the size limit) before handing them back. */
    public SelectionCreator isCompress(boolean isCompress) {
        mSpec.isCompress = isCompress;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    /** Thumbnail size as a part of the grid cell (0 to 1]. */
    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; its answer comes to the activity's or fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
