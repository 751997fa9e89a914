/*
 * Named spec group keyed by pid, holding an optional list of SpecValue entries.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class Spec(
        val pid: Int,
        val name: String,
        val values: List<SpecValue>?
) : Serializable
