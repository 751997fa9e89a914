/*
 * Bargain submission with the user's identity, the goods id, the receiver's name, address, city,
 * province and phones, and a pickup-station flag.
 */
package net.elrotia.shop.bean;

public class BargainRequestSubmitBean {
  public String userName;
  public String userLogo;
  public String country;
  public String phone;
  public String goodsId;
  public String userId;
  public String receiverName;
  public String receiverAddress;
  public String receiverCity;
  public String receiverProvince;
  public String receiverPhone;
  public String receiverCallingNo;
  public boolean isPickupStation;
}
