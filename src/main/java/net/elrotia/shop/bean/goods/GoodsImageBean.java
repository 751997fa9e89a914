/*
 * Maps the JSON size keys S, M, L, XL, XXL and ORIGIN onto one URL field each. Only the XL and
 * original URLs have getters, and any size missing from the JSON stays null.
 */
package net.elrotia.shop.bean.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsImageBean implements Serializable {

    @SerializedName("S")
    private String sImageUrl;
    @SerializedName("M")
    private String mImageUrl;
    @SerializedName("L")
    private String lImageUrl;
    @SerializedName("XL")
    private String xlImageUrl;
    @SerializedName("XXL")
    private String xxlImageUrl;
    @SerializedName("ORIGIN")
    private String origin;



    public String getXlImageUrl() {
        return xlImageUrl;
    }

    public String getOrigin() {
        return origin;
    }

}
