/*
 * Gson fills contentType from the content_type JSON key; both fields may be null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Details(val content:String?, @SerializedName("content_type")val contentType:String?):Serializable
