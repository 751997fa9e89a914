/*
 * Holds the success response code compared against refresh replies.
 */
package net.elrotia.shop.http;

/**
 * Http返回状态码
 */
public class HttpConstant {
    public static final int OK = 200;// 正常返回
}
