/*
 * One node of a waybill: an int nodeCode and a name, plus its list of NewTrackInfo entries.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class NewNodeInfo implements Serializable {

    public int nodeCode;
    public String nodeName;
    public String networkId;
    public List<NewTrackInfo> trackingInfo;
}
