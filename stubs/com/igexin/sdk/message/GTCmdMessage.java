// Stand-in for Getui's GTCmdMessage (com.getui:gtsdk, not served here): the result of a command
// sent to the push service, named by its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
