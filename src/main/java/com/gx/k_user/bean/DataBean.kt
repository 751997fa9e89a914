/*
 * Holds a picture's width, height, URL and silhouette flag; keys missing from the JSON keep the
 * zero, false or null defaults.
 */
package com.gx.k_user.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DataBean:Serializable{
    var height: Int = 0

    @SerializedName("is_silhouette")
    var is_silhouette: Boolean = false

    var url: String? = null

    var width: Int = 0
}
