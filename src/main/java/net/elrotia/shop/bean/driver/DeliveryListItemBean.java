/*
 * One delivery in a list: the latest tracking city, country, time and text, the waybill number and
 * status, and the goods thumbnails.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;
import java.util.List;

public class DeliveryListItemBean implements Serializable{
    public String lastTrackingCity;
    public String lastTrackingCountry;
    public String lastTrackingTime;
    public String lastTrackingContents;
    public String waybillNo;
    public String waybillStatus;
    public List<DeliveryGoodsBean> goodsList;
}
