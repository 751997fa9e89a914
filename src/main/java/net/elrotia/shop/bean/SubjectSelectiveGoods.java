/*
 * One category entry: an id and its name.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class SubjectSelectiveGoods implements Serializable {
    public String id;
    public String gc_name;

}
