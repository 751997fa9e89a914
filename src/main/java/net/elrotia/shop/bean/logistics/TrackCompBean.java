/*
 * Flat set of waybill keys: bizOrderNo, waybillNo, int status code and selfPick, matching fields
 * of NewTrackDatasBean and NewNodeInfos.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;

public class TrackCompBean implements Serializable {

    public String bizOrderNo;
    public String waybillNo;
    public int waybillStatusCode;
    public boolean selfPick;
}
