/*
 * Holds only a list of TrackingInfosBean waybills.
 */
package net.elrotia.shop.bean.logistics;

import java.util.List;

public class TrackDatasBean {

    public List<TrackingInfosBean> waybills;
}
