package com.elrotia.widgets.matisse.internal.entity;

/**
 * Where photos and videos taken from the picker are written: to public storage (isPublic, the
 * shared Pictures/Movies folders) or the app's own external files, shared with the camera app
 * through the FileProvider of authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
