/*
 * Review for one bought item, linked to its OrderGoods.
 */
package net.elrotia.shop.bean;

import java.util.ArrayList;

public class UploadGoodsEvaluation {
    /**
     * Starts as an empty list so pictures can be added without a null check.
     */
    public ArrayList<String> pic = new ArrayList<>();
    public String score;
    public String comment;
    public OrderGoods orderGoods;


}
