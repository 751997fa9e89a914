/*
 * Holds flash-sale goods as FlashGoodsNew data and a list of Scene entries, each with an hour, a
 * show flag and text.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class FlashSaleNewResult implements Serializable {

    public List<FlashGoodsNew> data;
    public List<Scene> scenes;

    public class Scene implements Serializable {
        public String hour;
        public boolean show;
        public String text;
    }
}
