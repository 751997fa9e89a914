/*
 * Five string fields for one label: gc_id, gc_name, keywords, and bind_keywords with bind_cid.
 */
package net.elrotia.shop.bean.home;

import java.io.Serializable;

public class LabelData implements Serializable {
    public String gc_id;
    public String keywords;
    public String gc_name;
    public String bind_keywords;
    public String bind_cid;
}
