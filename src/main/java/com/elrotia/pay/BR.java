package com.elrotia.pay;

/**
 * Integer ids for bindable names, used by setVariable. 0 (_all) stands for every property; the
 * other names follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int addressModel = 3;

  public static final int clickProxy = 4;

  public static final int countInfo = 5;

  public static final int currentType = 6;

  public static final int data = 7;

  public static final int isLoading = 8;

  public static final int itemData = 9;

  public static final int itemPosition = 10;

  public static final int layoutManager = 11;

  public static final int loading = 12;

  public static final int noticeContent = 13;

  public static final int pickupBean = 14;

  public static final int presenter = 15;

  public static final int selected = 16;

  public static final int view = 17;

  public static final int viewModel = 18;
}
