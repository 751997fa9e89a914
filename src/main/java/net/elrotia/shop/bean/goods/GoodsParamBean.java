/*
 * Holds one type and value pair of product details, both as strings.
 */
package net.elrotia.shop.bean.goods;

import java.io.Serializable;

public class GoodsParamBean implements Serializable {
    public String type;
    public String value;
}
