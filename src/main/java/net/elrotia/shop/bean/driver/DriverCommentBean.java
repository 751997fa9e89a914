/*
 * Driver comment screen data: waybill and order numbers, whether commenting is allowed or already
 * done, the existing comment, selectable tags and the rated person.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;
import java.util.List;

public class DriverCommentBean implements Serializable{
    public String logisticsOrderNo;
    public String waybillNo;
    public DriverCommentBaseBean commentBaseInfo;
    public boolean canComment;
    public List<DriverCommentTagItemBean> commentTagList;
    public boolean hasComment;
    public DriverCommentUserBean commentBodyInfo;
}
