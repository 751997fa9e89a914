package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A gift that comes with a goods item.
 */
public class Gift implements Serializable {

    public String gift_goodsid;
    public String gift_goodsname;
    public String gift_goodsimage;
    public int gift_amount;
}
