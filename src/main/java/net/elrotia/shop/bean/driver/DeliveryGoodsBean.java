/*
 * One goods thumbnail in a delivery, with its item count.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;

public class DeliveryGoodsBean implements Serializable{
    public String goodsImage;
    public int goodsCount;
}
