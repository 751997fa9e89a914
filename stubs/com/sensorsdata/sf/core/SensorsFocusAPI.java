// Stand-in for SensorsFocusAPI (Sensors Focus popup SDK, not served here). The popup back end is not
// rebuilt: starting keeps the options, and no popup is ever loaded or shown.
package com.sensorsdata.sf.core;

import android.content.Context;

public class SensorsFocusAPI {

    private static SFConfigOptions sConfigOptions;

    public static void startWithConfigOptions(Context context, SFConfigOptions configOptions) {
        sConfigOptions = configOptions;
    }
}
