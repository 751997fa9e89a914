/*
 * Holds three string fields, mct_id, mct_name and mct_introduce, with no accessors.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

//咨询类型
public class EnqueryType implements Serializable {
    public String mct_id;
    public String mct_name;
    public String mct_introduce;
}
