/*
 * Status of one bargain registration, with receiver, progress, sharing and result fields.
 */
package net.elrotia.shop.bean;

public class BargainStatusItemBean {
  /**
   * Codes for regStatus are defined for 1 to 6 and for 8; there is no constant for 7.
   */
  public static final int REG_STATUS_1 = 1;
  public static final int REG_STATUS_2 = 2;
  public static final int REG_STATUS_3 = 3;
  public static final int REG_STATUS_4 = 4;
  public static final int REG_STATUS_5 = 5;
  public static final int REG_STATUS_6 = 6;
  public static final int REG_STATUS_8 = 8;
  public String receiverCountry;
  public String goodsPrice;
  public String receiverPhone;
  public int bargainNum;
  public String adjustUrl;
  public String actType;
  /**
   * The counts are mixed: hasCutTotalNum is an int but helpBargainNum is a String, and money
   * values such as cutPrice and hasCutTotalAmount are Strings.
   */
  public int hasCutTotalNum;
  public String goodsId;
  public int bargainCountdown;
  public String receiverProvince;
  public String helpBargainNum;
  public int regStatus;
  public String cutPrice;
  public String receiverAreaNo;
  public String inviterId;
  public String receiverCity;
  public String hasCutTotalAmount;
  public String userLogo;
  public String receiverAddress;
  public String shareCode;
  public int hasHelpCut;
  public String logisticNo;
  public String pickupStation;
  public String receiverName;
  public String userName;
  public String regId;
  public String userId;
  public int newUser;
  /**
   * The result code and message appear here as well as on BargainStatusResultBean.
   */
  public int resultCode;
  public String resultMsg;
}
