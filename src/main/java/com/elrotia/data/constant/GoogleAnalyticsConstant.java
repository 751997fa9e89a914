/*
 * Holds fixed string labels for analytics events, grouped by prefix: Home_ for the main tabs,
 * Flash_, Wish_List and Store_Save_ for list entries, CO_ for checkout, Acct_ for the account
 * screen, plus single labels for vouchers, sharing and invites. Callers use the constants, so
 * renaming a constant changes no label, but editing a value changes the string every caller
 * passes.
 */
package com.elrotia.data.constant;

public class GoogleAnalyticsConstant {

    public static final String HOME_HOME = "Home_Home";
    public static final String HOME_CART = "Home_Cart";
    public static final String HOME_CAT = "Home_Cat";
    public static final String HOME_ACCT = "Home_Acct";
    /**
     * The value is shortened to "Msg", so the label does not spell out the constant's name.
     */
    public static final String HOME_MESSAGE = "Home_Msg";
    public static final String FLASH_MAIN = "Flash_Main";
    public static final String FLASH_ITEM = "Flash_Item";
    public static final String BANNER = "Banner";
    public static final String NA_ITEM = "NA_Item";
    public static final String RECENT_LIST = "Recent_List";
    public static final String WISH_LIST = "Wish_List";
    public static final String WISH_LIST_ITEM = "Wish_List_Item";
    public static final String SO_REMINDER = "SO_Reminder";
    public static final String STORE_SAVE_LIST = "Store_Save_List";
    public static final String STORE_SAVE_ITEM = "Store_Save_Item";
    /**
     * Unlike the others this value is all lowercase, so any code matching labels must be
     * case-sensitive to tell it apart.
     */
    public static final String FAQ = "faq";
    public static final String CO_COINS_CLICK = "CO_Coins_Click";
    public static final String CO_VOUCHER_CLICK = "CO_Voucher_Click";
    public static final String CO_PAY_COD = "CO_Pay_COD";
    public static final String ACCOUNT_CENTER = "Account_Center";
    public static final String ACCT_AVATAR = "Acct_Avatar";
    /**
     * The Acct_O_ group covers the order-state entries of the account screen, and the Acct_MN_
     * group below covers its menu entries.
     */
    public static final String ACCT_O_PENDPAY = "Acct_O_PendPay";
    public static final String ACCT_O_INTRANSIT = "Acct_O_InTransit";
    public static final String ACCT_O_INDEILIVERY = "Acct_O_InDeilivery";
    public static final String ACCT_O_AFTERSALE = "Acct_O_AfterSale";
    public static final String ACCT_O_REVIEWS = "Acct_O_Reviews";
    public static final String ACCT_MN_ADDR = "Acct_MN_Addr";
    public static final String ACCT_MN_SETTING = "Acct_MN_Setting";
    public static final String ACCT_MN_CUSTOMER_SERVICE = "Acct_MN_Customer_Service";

    public static final String VOUCHER_CENTER_GET = "Voucher_Center_Get";

    public static final String PD_SHARE = "PD_Share";
    public static final String FN_INVITE = "Fn_Invite";

}
