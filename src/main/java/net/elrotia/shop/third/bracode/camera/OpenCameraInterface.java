/*
 * Single-method contract that opens and returns an android.hardware.Camera instance.
 */
package net.elrotia.shop.third.bracode.camera;

import android.hardware.Camera;

public interface OpenCameraInterface {
  Camera open();
}
