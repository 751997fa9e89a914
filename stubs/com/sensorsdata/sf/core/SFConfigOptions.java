// Stand-in for SensorsFocus's SFConfigOptions (Sensors Focus popup SDK, not served here; the popup
// back end is not rebuilt): where popups come from and who hears of them.
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.PopupListener;

public class SFConfigOptions {

    private final String mApiBaseUrl;
    private PopupListener mPopupListener;

    public SFConfigOptions(String apiBaseUrl) {
        mApiBaseUrl = apiBaseUrl;
    }

    public SFConfigOptions setPopupListener(PopupListener popupListener) {
        mPopupListener = popupListener;
        return this;
    }
}
