/*
 * Each bindable name maps to a fixed int id. The fields are static final compile-time constants,
 * so Java inlines their values into every class that reads them; renumbering one means recompiling
 * all of its users, or they keep comparing against the old number. The names are listed in
 * alphabetical order. The ids run from 0 to 87 with no gaps or repeats, so two names never share
 * an id.
 */
package net.elrotia.shop;

/**
 * Ids of the bindable names: the layout variables and the @Bindable properties of the beans. 0
 * (_all) stands for every property. Every module BR class holds the same names under the same
 * numbers, so a bean's notifyPropertyChanged(BR.x) reaches each binding that observes x.
 */
public class BR {
  /**
   * notifyPropertyChanged compares ids by value, so passing this id refreshes all bindings of a
   * bean instead of one.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int activity = 2;

  public static final int activityType = 3;

  public static final int adapter = 4;

  public static final int addImageUrl = 5;

  public static final int address = 6;

  public static final int addressModel = 7;

  public static final int apply = 8;

  public static final int applyCancelStatus = 9;

  public static final int avatar = 10;

  public static final int checked = 11;

  public static final int chooseSkuBean = 12;

  public static final int clickProxy = 13;

  public static final int codPackageStatusText = 14;

  public static final int codPaymentState = 15;

  public static final int codReasonType = 16;

  public static final int content = 17;

  public static final int countInfo = 18;

  public static final int countryCode = 19;

  public static final int countrySymbol = 20;

  public static final int createdAt = 21;

  public static final int crosswiseItem = 22;

  public static final int currencySymbol = 23;

  public static final int currentType = 24;

  public static final int data = 25;

  public static final int dislikes = 26;

  public static final int fbAvatar = 27;

  public static final int fbUserId = 28;

  public static final int fee = 29;

  public static final int follows = 30;

  public static final int fromType = 31;

  public static final int goodsCount = 32;

  public static final int goodsPrice = 33;

  public static final int imgUrlString = 34;

  public static final int inWishList = 35;

  public static final int info = 36;

  public static final int isBind = 37;

  public static final int isDefaultAddress = 38;

  public static final int isDraw = 39;

  public static final int isFollow = 40;

  /**
   * isLoading, loading and showLoading each have their own id. Notifying one of them does not
   * refresh bindings that observe the others.
   */
  public static final int isLoading = 41;

  public static final int isNetDeliveryInfo = 42;

  public static final int isNotShowDelete = 43;

  public static final int isOnlinePay = 44;

  public static final int isSelectCoin = 45;

  public static final int isShowActivityRecommended = 46;

  public static final int isShowDeleteOrEditor = 47;

  public static final int isShowLine = 48;

  public static final int isShowNotSupportCodHint = 49;

  public static final int isVerifyCodeTimeOut = 50;

  public static final int itemData = 51;

  public static final int itemPosition = 52;

  public static final int layoutManager = 53;

  public static final int likeStatus = 54;

  public static final int likes = 55;

  public static final int loading = 56;

  public static final int name = 57;

  public static final int nick = 58;

  public static final int noticeContent = 59;

  public static final int onIsSupportCOD = 60;

  /**
   * This id is separate from onIsSupportCOD's, so a binding on one name is not refreshed when the
   * other is notified.
   */
  public static final int onIsSupportCOD2 = 61;

  public static final int payMethod = 62;

  public static final int phone = 63;

  public static final int pickupBean = 64;

  public static final int postage = 65;

  public static final int postcode1 = 66;

  public static final int postcode2 = 67;

  public static final int presenter = 68;

  public static final int processList = 69;

  public static final int reasonType = 70;

  public static final int rewardsBalanceBean = 71;

  public static final int rewardsNodeBean = 72;

  public static final int selected = 73;

  public static final int showDue = 74;

  public static final int showLoading = 75;

  public static final int showRedPoint = 76;

  public static final int skuCount = 77;

  public static final int skuScore = 78;

  public static final int status = 79;

  public static final int text = 80;

  public static final int title = 81;

  public static final int totalDiscount = 82;

  public static final int totalPrice = 83;

  public static final int type = 84;

  public static final int view = 85;

  public static final int viewModel = 86;

  /**
   * 87 is the highest id in use, so there are 88 names counting _all.
   */
  public static final int visiable = 87;
}
