/*
 * Wraps a list of DataRecordsBean with current and pages counters. records stays null until set.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

data class DataTopUpRecordsBean constructor(
    var current: Int=0,
    var pages:Int=0,
    var records: List<DataRecordsBean>?=null
):Serializable
{}
