/*
 * Holds fixed Adjust event tokens, kept exactly as given, and two helpers that read
 * `MyShopApplication.mAreaConfig`. That config must be non-null before either helper is called.
 * One helper maps the area's currency symbol to a currency code; the other reports whether the
 * area is one of three countries.
 */
package net.elrotia.shop.common;

public class AdjustUtils {
    public static final String Register = "jdqla8";
    public static final String NewBuyer = "hnnzom";
    public static final String NewPaidBuyer = "j0pnf2";
    public static final String Order = "a1bbbf";
    public static final String AddToCart = "ir5ty3";
    public static final String CheckOut = "9t3nwd";
    public static final String GoodsDetail = "6ki6le";
    public static final String OnlinePay = "gg0j96";
    public static final String Airtime_Home = "lfo1oc";
    public static final String Airtime_Order_Submit = "w8ylzw";
    public static final String SocialShare_Airtime = "2z86qy";
    public static final String NewBuyer_Airtime = "2wpawl";
    public static final String GoodsDetail_BuyNow = "woclao";

    public static String getCurrency() {
        // Maps "KSh" to KES, "UGX" to UGX and "₦" to NGN. Any other symbol, including null, also
        // yields KES.
        if ("KSh".equals(MyShopApplication.mAreaConfig.currency)) {
            return "KES";
        } else if ("UGX".equals(MyShopApplication.mAreaConfig.currency)) {
            return "UGX";
        } else if ("₦".equals(MyShopApplication.mAreaConfig.currency)) {
            return "NGN";
        }
        return "KES";
    }

    public static boolean isNeedTrack() {
        // True only for the exact, case-sensitive names Kenya, Uganda or Nigeria; every other name
        // returns false.
        if ("Kenya".equals(MyShopApplication.mAreaConfig.name) || "Uganda".equals(MyShopApplication.mAreaConfig.name) || "Nigeria".equals(MyShopApplication.mAreaConfig.name)) {
            return true;
        } else {
            return false;
        }
    }
}
