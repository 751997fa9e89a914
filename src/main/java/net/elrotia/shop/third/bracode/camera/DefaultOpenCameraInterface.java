/*
 * Opens the device's first back-facing camera via Camera.open(), or null without one.
 */
package net.elrotia.shop.third.bracode.camera;

import android.hardware.Camera;

final class DefaultOpenCameraInterface implements OpenCameraInterface {
  @Override
  public Camera open() {
    return Camera.open();
  }
}
