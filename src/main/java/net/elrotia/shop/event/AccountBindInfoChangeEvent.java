/*
 * Holds an int type code and a String content, both set once by the constructor.
 */
package net.elrotia.shop.event;

/**
 * 账户信息 change
 */
public class AccountBindInfoChangeEvent {
    public int type;
    public String content;

    public AccountBindInfoChangeEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
