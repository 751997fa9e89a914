package net.elrotia.shop.bean.goods;

/**
 * The category part of a goods search answer (GoodsSearchBean); nothing reads its fields.
 */
public class GoodsCategoryBean {
}
