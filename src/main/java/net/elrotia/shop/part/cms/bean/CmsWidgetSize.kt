/*
 * Holds height and width as nullable Ints, which Gson reads and writes through StringToIntAdapter.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter
import java.io.Serializable

/**
 * Kotlin puts these annotations on the backing fields, which is where Gson looks for them.
 */
data class CmsWidgetSize(@JsonAdapter(StringToIntAdapter::class) val height: Int?,
                         @JsonAdapter(StringToIntAdapter::class) val width: Int?) : Serializable
