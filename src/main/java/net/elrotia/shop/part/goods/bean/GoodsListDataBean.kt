package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * Holds one goods list result; every field has a default, so any value absent at construction
 * stays null for the lists, 0 for total and sessionId, and false for both flags.
 */
data class GoodsListDataBean (
        val filter: GoodsListFilterBean?=null,
        val result: List<GoodsListItemBean>?=null,
        val total:Int=0,
        val sessionId:Long=0,
        val labels: List<GoodsListLabelBean>?=null,
        val ads: List<GoodsListAdBean>?=null,
        val isR18:Boolean=false,
        val suggestionUsed:Boolean=false,
        val keywordsSuggestions:List<String>?=null
):Serializable
