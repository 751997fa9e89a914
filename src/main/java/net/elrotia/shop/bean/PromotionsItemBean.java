/*
 * Pairs a promotion id with its type name.
 */
package net.elrotia.shop.bean;

/**
 * 满减券、N元n件零元、限时购
 */

public class PromotionsItemBean {
    public  int id;
    public  String name;//类型：满减券、限时抢购……
}
