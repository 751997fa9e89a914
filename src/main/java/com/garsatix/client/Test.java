/*
 * Logs one fixed message to the Android error log.
 */
package com.garsatix.client;

import android.util.Log;

public class Test {
    public static void sayHi(){
        Log.e("hello","hello");
    }
}
