/*
 * Same waybills list as TrackDatasBean, plus estimated arrival date, language type and order
 * numbers, all as strings.
 */
package net.elrotia.shop.bean.logistics;

import java.util.List;

public class TrackingListBean {

    public String estimatedArrivalDate;
    public List<TrackingInfosBean> waybills;
    public String langType;
    public String logisticsOrderNo;
    public String bizOrderNo;
}
