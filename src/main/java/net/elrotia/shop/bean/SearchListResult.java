package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of search results with recommendations and suggested words.
 */
public class SearchListResult implements Serializable {

    public ArrayList<GoodsList> goods_list;
    public ArrayList<GoodsList> recommend;
    public ArrayList<String> suggest;
    public String ifConfirmAge;
}
