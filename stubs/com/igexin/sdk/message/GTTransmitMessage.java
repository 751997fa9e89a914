// Stand-in for Getui's GTTransmitMessage (com.getui:gtsdk, not served here): a pass-through push
// message and its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
