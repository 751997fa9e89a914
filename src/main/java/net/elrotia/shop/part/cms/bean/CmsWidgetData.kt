/*
 * Holds one CMS widget's parsed JSON as a single flat record: each widget kind fills only the
 * fields it uses and leaves the rest null, with nested beans for styles, jumps, banners, listings
 * and vouchers.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

/**
 * Every property is nullable because an absent JSON key stays null; the key "Mobile" is matched
 * with a capital M, and fontSize is read through StringToIntAdapter.
 */
data class CmsWidgetData(
    val bindingSource: CmsWidgetBindingSource?,
    val publicConfig: CmsWidgetPublicConfig?,
    val banners: List<CmsWidgetBanner>?,
    val titleText: String?,
    val description: String?,
    val styles: CmsTitleWidgetStyle?,
    val rightJump: CmsWidgetJump?,
    val title: String?,
    val titleIcon: String?,
    val morePath: String?,
    val moreType: String?,
    val showCountdown: Boolean?,
    val hiddenTitle: Boolean?,
    val isLineBreak: Boolean?,
    val productPreviewType: String?,
    @SerializedName("Mobile") val mobile: CmsMobileWidget?,
    val listings: List<ProductWidgetListing>?,
    val labelText: String?,
    val round: Boolean?,
    val backgroundColor: String?,
    val color: String?,
    val backgroundImage: String?,
    @JsonAdapter(StringToIntAdapter::class) val fontSize: Int?,
    val anchorPoint: String?,
    val vouchers: List<CmsVoucherWidget>?
) : Serializable
