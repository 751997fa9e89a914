package net.elrotia.shop.common.alarm;

import java.io.Serializable;

/**
 * What a chat-connection alarm reports: the connect error and whether the phone had a network.
 */
public class ChatConnectAlarmBody implements Serializable {

    private String errorMsg;
    private boolean netStatus;

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNetStatus(boolean netStatus) {
        this.netStatus = netStatus;
    }
}
