/*
 * Table-name constants for the Room layer; the DAO queries spell these same names as literals, so
 * any rename must change both places.
 */
package com.elrotia.data.db.common

object TBName {
    const val tbCategoryRecord = "category_record"
    const val tbMsgUser = "t_message_user"
    const val tbMsgRoom = "t_message_room"
    const val tbMsgInfo = "t_message_info"
    const val tbTrackData = "tb_track_data"
    const val tbPageBatchExposureData = "tb_page_batch_exposure_data"
    const val tbGoodsExposureTrackData = "tb_goods_exposure_track_data"
}
