/*
 * One tracking entry under a NewNodeInfo; trackingTime is a boxed Long, so it may be null and
 * needs a check before unboxing.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;

public class NewTrackInfo implements Serializable {

    public int nodeCode;
    public String tracking;
    public String nodeName;
    public Long trackingTime;
    public String city;
    public String country;
    public String networkId;
    public String trackingNo;
}
