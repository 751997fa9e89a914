/*
 * Carries one page of RecordsBean entries with paging counts; records defaults to null, not an
 * empty list.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

data class TopUpRecordsBean(
        var total: Int = 0,
        var size: Int = 0,
        var current: Int = 0,
        var pages: Int = 0,
        var records: List<RecordsBean>? = null
) : Serializable
