/*
 * A text option with a checked flag; both constructors leave isCheck false until it is set.
 */
package net.elrotia.shop.bean;

public class AfterSalesChooseBean {
    public String text;
    public boolean isCheck;

    public AfterSalesChooseBean(String text) {
        this.text = text;
    }

    public AfterSalesChooseBean() {
    }
}
