/*
 * Holds one name and value pair of product parameters, both as strings.
 */
package net.elrotia.shop.bean.goods;

import java.io.Serializable;

public class GoodsParameterBean implements Serializable {
    public String name;
    public String value;
}
