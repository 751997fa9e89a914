/*
 * Goods identity shown beside a question: id, image and name.
 */
package net.elrotia.shop.bean.ask;

import java.io.Serializable;

public class AskGoodsInfoBean implements Serializable {
    public String goodsId;
    public String goodsImage;
    public String goodsName;
}
