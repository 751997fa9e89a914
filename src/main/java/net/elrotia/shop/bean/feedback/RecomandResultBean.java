/*
 * Data holder for a list of recommended goods, carried in the goods field.
 */
package net.elrotia.shop.bean.feedback;

import java.io.Serializable;
import java.util.ArrayList;

import net.elrotia.shop.bean.GoodsList;

public class RecomandResultBean implements Serializable{
    public ArrayList<GoodsList> goods;
}
