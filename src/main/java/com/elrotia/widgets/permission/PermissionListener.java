package com.elrotia.widgets.permission;

import androidx.annotation.NonNull;

/** The answer to a PermissionsUtil request. */
public interface PermissionListener {
    /** Every asked permission is granted. */
    void permissionGranted(@NonNull String[] permission);

    /** At least one asked permission was refused. */
    void permissionDenied(@NonNull String[] permission);
}
