// Stand-in for the Adjust attribution SDK (com.adjust.sdk). The app calls both its v4 API (onCreate,
// OnDeeplinkResponseListener, a synchronous getAttribution) and its v5 API (initSdk, getAdid with a
// callback, processDeeplink); no served version has both. The attribution back end is not rebuilt:
// this is a plain stand-in that lets the code run and sends nothing.
// An event to track, by its token, with an optional revenue.
package com.adjust.sdk;

public class AdjustEvent {

    private final String mEventToken;
    private Double mRevenue;
    private String mCurrency;

    public AdjustEvent(String eventToken) {
        mEventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        mRevenue = revenue;
        mCurrency = currency;
    }
}
