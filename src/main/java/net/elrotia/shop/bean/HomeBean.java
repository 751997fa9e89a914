/*
 * Holds home page data parsed by Gson: a settings block, hot categories, label navigation entries,
 * a background colour pair, advertisement lists, top and bottom banner lists, and two channel
 * blocks. Each @SerializedName maps a snake_case JSON key onto a camelCase field. The nested
 * classes describe the settings, font colour and background colour objects.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.ui.home.bean.CategoryHomeBean;
import net.elrotia.shop.ui.home.bean.HomeBannerBean;
import net.elrotia.shop.ui.home.bean.HomeTwoChannelsBean;

public class HomeBean implements Serializable {

    public HomeSetting setting;
    @SerializedName("hot_class")
    public List<CategoryHomeBean> hotCategory; // 热门分类
    @SerializedName("label_nav")
    public List<LabelNav> labelNav; // 热门分类以下
    @SerializedName("bg_color")
    public BgColor bgColor;// 第一个导航背景颜色
    @SerializedName("home_first_vertical")
    public List<HomeNavAdv> homeFirstVertical; // 背景颜色以下,热门类别之上
    @SerializedName("label_nav_adv_below")
    public List<HomeNavAdv> labelNavAdvBelow; // 热门分类上面
    // Banner
    @SerializedName("multiple_promos_top")
    public List<HomeBannerBean> multipleBannerTop; // homeFirstVertical以下
    @SerializedName("multiple_promos_down")
    public List<HomeBannerBean> multipleBannerBottom; // Banner下面
    @SerializedName("group_buy")
    public HomeTwoChannelsBean groupBuy;
    @SerializedName("new_arrival")
    public HomeTwoChannelsBean newArrival; // new-arrivals

    /**
     * Has getters only, so its fields are set by Gson through reflection and this class offers no
     * way to change them afterwards.
     */
    public static class HomeSetting {
        @SerializedName("hot_category_title")
        private String hotCategoryTitle;
        @SerializedName("font_color")
        private FontColor fontColor;

        public String getHotCategoryTitle() {
            return hotCategoryTitle;
        }

        public FontColor getFontColor() {
            return fontColor;
        }
    }

    public static class FontColor {
        /**
         * The JSON keys are "default" and "selected". default is a Java keyword and cannot name a
         * field, so the annotation maps it onto normalColor.
         */
        @SerializedName("default")
        private String normalColor;
        @SerializedName("selected")
        private String selectedColor;

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        public String getSelectedColor() {
            return selectedColor;
        }

        public void setSelectedColor(String selectedColor) {
            this.selectedColor = selectedColor;
        }
    }

    /**
     * start and end hold colour values as plain Strings and stay null when absent.
     */
    public static class BgColor { // 背景颜色
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
