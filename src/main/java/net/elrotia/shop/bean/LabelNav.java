/*
 * One label navigation entry, the element type of HomeBean.labelNav. type_data carries its
 * LabelData, and every other field is a String.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

import net.elrotia.shop.bean.home.LabelData;

public class LabelNav implements Serializable{
    public String id;
    public String type;
    public String url;
    public String icon;
    public String icon_url;
    public LabelData type_data;
    public String name;
    public String label_type;
    public String label_type_desc;
    public String sort;
}
