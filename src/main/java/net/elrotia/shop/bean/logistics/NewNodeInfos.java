/*
 * One waybill: number, int status code, selfPick flag, receiver details and a list of NewNodeInfo
 * nodes, each holding its own NewTrackInfo list.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class NewNodeInfos implements Serializable {

    public String waybillNo;
    public int waybillStatusCode;
    public boolean selfPick;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public List<NewNodeInfo> nodeInfos;
}
