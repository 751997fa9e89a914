/*
 * Read-only holder for one home banner entry, filled by Gson, with @SerializedName mapping the
 * snake_case JSON keys to the fields. There are no setters, so values come only from
 * deserialization. It is Serializable, so an instance can be passed in a Bundle or Intent extra.
 */
package net.elrotia.shop.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {

    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    private String type;
    @SerializedName("type_value")
    private String typeValue;
    //背景图
    @SerializedName("bg_image_url")
    private String bgImageUrl;
    private String url;
    @SerializedName("action_code")
    private String actionCode;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getActionCode() {
        return actionCode;
    }

}
