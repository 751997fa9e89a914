/*
 * Model of a pre-saved amount with a reminder flag, built with both values through the
 * constructor, plus a rules string set separately.
 */
package net.elrotia.shop.bean.wishlist;

public class SaveInfoBean {
    //is_remind: number 是否提醒(0:否 1:是)
    private int is_remind;
    //balance: number 预存金额
    private int balance;

    private String rules;

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * The only constructor, so every instance needs both values up front; `rules` stays null until
     * `setRules` is called.
     */
    public SaveInfoBean(int is_remind, int balance) {
        this.is_remind = is_remind;
        this.balance = balance;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
