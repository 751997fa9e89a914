/*
 * One waybill with receiver details and its TrackingInfoItemBean list; both TrackDatasBean and
 * TrackingListBean hold lists of it.
 */
package net.elrotia.shop.bean.logistics;

import java.util.List;

public class TrackingInfosBean {

    public String waybillNo;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public List<TrackingInfoItemBean> trackingInfos;
}
