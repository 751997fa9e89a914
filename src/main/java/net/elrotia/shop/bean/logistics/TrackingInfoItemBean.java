/*
 * One tracking line of a TrackingInfosBean; every field, times included, is a string, so no date
 * parsing happens here.
 */
package net.elrotia.shop.bean.logistics;

public class TrackingInfoItemBean {

    public String trackingInfo;
    public String trackingTime;
    public String parentName;
    public String trackingNo;
    public String type;
    public String iconUrl;
    public String trackingDateTime;
}
