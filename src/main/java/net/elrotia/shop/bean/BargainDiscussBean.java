/*
 * List of bargain records; each names the user and holds the cut amount as a String, a long
 * creation time and a record type.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainDiscussBean {
  public List<BargainDiscussItemBean> data;

  public static class BargainDiscussItemBean {
    public String userId;
    public String userName;
    public String userLogo;
    public String bargainRegId;
    public String cutPrice;
    public String bargainRecordId;
    public long createTime;
    public int recordType;
  }
}
