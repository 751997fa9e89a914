/*
 * Turns raw sensor angles from OrientationEventListener into a coarse screen orientation. Each
 * callback snaps the angle to 0, 90, 180 or 270 degrees and stores it, and getOrientation maps
 * that value to "portrait" or "landscape". setState only switches reporting on or off; it does not
 * touch the sensor listener itself.
 */
package com.elrotia.analytics

import android.content.Context
import android.view.OrientationEventListener

class KADataScreenOrientationDetector(context: Context?, rate: Int) :
    OrientationEventListener(context, rate) {
    /**
     * Last snapped angle; it starts at 0, so an enabled detector reports "portrait" before any
     * callback arrives.
     */
    private var orientationDegrees = 0

    /**
     * 是否已经开启了监听
     */
    
    var isEnableState = true

    fun getOrientation(): String? {
        if (!isEnableState) {
            return null
        }
        when (orientationDegrees) {
            ROTATION_0, ROTATION_180 -> return "portrait"
            ROTATION_90, ROTATION_270 -> return "landscape"
        }
        return null
    }

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        // Angles 0–44 and 316–359 snap to 0. Inside 45..315 the strict bounds leave exactly 45,
        // 135, 225 and 315 at the previous value. For example, 100 gives 90 (landscape) and 200
        // gives 180 (portrait).
        if (orientation in 45..315) {
            when {
                orientation > 45 && orientation < 135 -> orientationDegrees = ROTATION_90
                orientation > 135 && orientation < 225 -> orientationDegrees = ROTATION_180
                orientation > 225 && orientation < 315 -> orientationDegrees = ROTATION_270
            }
        } else {
            orientationDegrees = ROTATION_0
        }
    }

    fun setState(isEnable:Boolean ) {
        isEnableState = isEnable
    }
    private companion object {


        const val ROTATION_0 = 0
        const val ROTATION_90 = 90
        const val ROTATION_180 = 180
        const val ROTATION_270 = 270
    }

}
