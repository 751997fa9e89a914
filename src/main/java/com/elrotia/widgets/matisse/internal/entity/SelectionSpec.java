package com.elrotia.widgets.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.listener.OnSelectedListener;

import java.util.Set;

/**
 * What the current pick allows, set up by Matisse.choose and the SelectionCreator calls, and read
 * by the picker screens. One instance for the process; each choose starts from the defaults.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    /** Images and videos may not be picked together. */
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean showMediaTypeRadioGroup;
    public boolean countable;
    public int maxSelectable;
    /** At most one video in a selection. */
    public boolean isSingleVideo;
    /** Largest medium accepted, in MB (0: any). */
    public int maxMediaSize;
    /** Longest video accepted and recorded, in seconds (0: any). */
    public int maxVideoDuration;
    public boolean capture;
    public boolean takeVideo;
    public CaptureStrategy captureStrategy;
    public boolean isCompress;
    public int orientation;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public GlideEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public boolean hasInited;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = getInstance();
        spec.reset();
        return spec;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        showMediaTypeRadioGroup = false;
        countable = false;
        maxSelectable = 1;
        isSingleVideo = false;
        maxMediaSize = 0;
        maxVideoDuration = 0;
        capture = false;
        takeVideo = false;
        captureStrategy = null;
        isCompress = false;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        onSelectedListener = null;
        hasInited = true;
    }

    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
