/*
 * Holds two category entries in one object: the fields with no suffix describe the first, and the
 * same names ending in 1 describe the second.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CategoryNewHome implements Serializable {
    public int id;
    public String gc_id;
    public String gc_name;
    public String gc_icon;
    public String bind_cid;
    public String bind_keywords;
    public int id1;
    public String gc_id1;
    public String gc_name1;
    public String gc_icon1;
    public String bind_cid1;
    public String bind_keywords1;
    public String url;
    public String url1;
}
