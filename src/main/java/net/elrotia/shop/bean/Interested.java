/*
 * One interest option. The JSON "select" key fills selected, while isSelect has no annotation and
 * is a separate int.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Interested implements Serializable {
    //name,id,image,select
    public String id;
    public String name, image;
    @SerializedName("select")
    public int selected;//0表示不,1表示是
    public int isSelect;
}
