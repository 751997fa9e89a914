/*
 * Describes one after-sale application: id, return_sn, status_desc, goods_num, if_accept and one
 * GoodsBean, each with a getter. GoodsBean holds the goods name, spec name and an ImagesBean,
 * whose only picture is the ORIGIN string. All three classes are Serializable, so a whole entry,
 * nested beans included, can be written with Java serialization.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

/**
 * An after-sale application of the list: its number, status, quantity and goods.
 */
public class AfterSaleListBean implements Serializable {

    public long id;
    public String return_sn;
    public String status_desc;
    public int goods_num;
    /**
     * A plain int with no constants defined here; its codes come from whatever fills the bean.
     */
    public int if_accept;
    public GoodsBean goods;

    public long getId() {
        return id;
    }

    public String getReturn_sn() {
        return return_sn;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getIf_accept() {
        return if_accept;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean implements Serializable {
        public String goods_name
    ;    public String goods_spec_name
    ;    public ImagesBean images
    
    ;    public String getGoods_name() {
            return goods_name
    ;    }
    
        public String getGoods_spec_name() {
            return goods_spec_name
    ;    }
    
        public ImagesBean getImages() {
            return images
    ;    }
    }
    
    /** The picture of the goods in its sizes; ORIGIN is the original. */
    public static class ImagesBean implements Serializable {
        public String ORIGIN
    
    ;    public String getORIGIN() {
            return ORIGIN
    ;    }
    }
}
