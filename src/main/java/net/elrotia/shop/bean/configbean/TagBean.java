/*
 * Serializable wrapper around a single tag code string, null until set.
 */
package net.elrotia.shop.bean.configbean;

import java.io.Serializable;

public class TagBean implements Serializable{
    public String tag_code;
}
