/*
 * Links one bizOrderNo to a single NewNodeInfos waybill.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;

public class NewTrackDatasBean implements Serializable {

    public String bizOrderNo;
    public NewNodeInfos waybill;
}
