/*
 * Packs two navigation entries into one object. Fields ending in 1 describe the first entry and
 * fields ending in 2 the second, and each set mirrors the fields of LabelNav.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

import net.elrotia.shop.bean.home.LabelData;

public class KongKimViewBean implements Serializable {
    public String id1;
    public String type1;
    public String url1;
    public String icon1;
    public String icon_url1;
    public LabelData type_data1;
    public String name1;
    public String label_type1;
    public String label_type_desc1;
    public String sort1;

    public String id2;
    public String type2;
    public String url2;
    public String icon2;
    public String icon_url2;
    public LabelData type_data2;
    public String name2;
    public String label_type2;
    public String label_type_desc2;
    public String sort2;

}
