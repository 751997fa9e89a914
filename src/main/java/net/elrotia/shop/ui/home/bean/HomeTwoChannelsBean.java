/*
 * Gson-mapped holder for a home section made of a title, a subtitle, an is_show flag kept as a
 * string, and a list of goods items. The nested ItemsBean carries each item's goods id, image and
 * price, with price bound to an int. All values are read through getters only, and both classes
 * are Serializable so they can be passed between screens.
 */
package net.elrotia.shop.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeTwoChannelsBean implements Serializable {

    @SerializedName("is_show")
    private String show;
    private String title;
    private String subtitle;
    private List<ItemsBean> items;

    public String getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_image")
        private String goodsImage;
        @SerializedName("goods_price")
        private int goodsPrice;

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

    }
}
