// Stand-in for SensorsFocus's SensorsFocusActionModel (Sensors Focus popup SDK, not served here):
// what a click on a popup asks for, with the link (value) or the custom data (extra) it carries.
package com.sensorsdata.sf.ui.view;

import org.json.JSONObject;

public enum SensorsFocusActionModel {
    OPEN_LINK, COPY, CLOSE, CUSTOMIZE;

    private String mValue;
    private JSONObject mExtra;

    public String getValue() {
        return mValue;
    }

    public JSONObject getExtra() {
        return mExtra;
    }
}
