/*
 * Interface constants, implicitly public static final, that map numbered states to labels; state3
 * and state8 share the same text, and there is no state1 or state7.
 */
package net.elrotia.shop.bean.bargain;

public interface BargainGoodsResultStatusBean {
    public String state2 = "Pending Payment";
    public String state3 = "Expired";
    public String state4 = "Pending Dispatch";
    public String state5 = "In Transit";
    public String state6 = "Completed";
    public String state8 = "Expired";
}
