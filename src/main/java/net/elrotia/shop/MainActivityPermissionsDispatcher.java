/*
 * Runs MainActivity.getLocationTwo only once fine-location permission is held. The check entry
 * point calls it at once when the permission is already granted and otherwise asks the system for
 * it. The activity must forward its permission callback to onRequestPermissionsResult. That
 * handler then calls getLocationTwo on a grant, or reports the denial through showNever or
 * showDenied.
 */
package net.elrotia.shop;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * Request code sent with the permission request and matched in the result handler; a result with
   * any other code is ignored.
   */
  private static final int REQUEST_GETLOCATIONTWO = 0;

  private static final String[] PERMISSION_GETLOCATIONTWO = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private MainActivityPermissionsDispatcher() {
  }

  static void getLocationTwoWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONTWO)) {
      target.getLocationTwo();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONTWO, REQUEST_GETLOCATIONTWO);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATIONTWO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocationTwo();
      } else {
        // After a denial, a false rationale flag is read as "don't ask again" and routed to
        // showNever. Otherwise the user simply declined this time, and showDenied is called.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONTWO)) {
          target.showNever();
        } else {
          target.showDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
