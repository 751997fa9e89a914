/*
 * Serializable holder for one home-page category's name, id and icon string.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CategoryHome implements Serializable {
    /*      "gc_name": "Duis",
            "gc_id": "382",
            "gc_icon" icon*/
    public String gc_name;
    public String gc_id;
    public String gc_icon;
}
