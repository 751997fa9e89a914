/*
 * A Serializable key-value pair of Strings, both set through the only constructor.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * intent 发送的实体
 */
public class IntentParam implements Serializable {
    public String key;
    public String value;

    public IntentParam(String k, String v) {
        key = k;
        value = v;
    }

}
