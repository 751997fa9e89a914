/*
 * Describes a goods list type by id, type, category and title, all Strings.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class GoodsListType implements Serializable {
    public String id;
    public String type;
    public String category;
    public String title;
}
