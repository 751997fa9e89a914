package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An attribute of the goods filter with its values.
 */
public class GoodsAttr implements Serializable {

    public String attr_id;
    public String attr_name;
    public ArrayList<GoodsAttrValue> attr_values;
}
