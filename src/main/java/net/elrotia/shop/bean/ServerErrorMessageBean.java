/*
 * Holds a numeric error code and its message text.
 */
package net.elrotia.shop.bean;

public class ServerErrorMessageBean {
    public int code;//错误码
    public String message;//错误信息
}
