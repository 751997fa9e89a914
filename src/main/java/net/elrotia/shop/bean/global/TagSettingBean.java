/*
 * Holds one tag setting: its name, numeric id and mark code.
 */
package net.elrotia.shop.bean.global;

public class TagSettingBean {

    public String tag_name;
    public int id;
    public String mark_code;
}
