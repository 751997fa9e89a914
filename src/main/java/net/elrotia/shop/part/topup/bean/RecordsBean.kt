/*
 * Describes one entry in a top-up record list; it is Serializable, so an entry can be put into an
 * Intent or Bundle.
 */
package net.elrotia.shop.part.topup.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * itemType has no default, so every construction must supply it; a multi-type adapter reads it
 * through MultiItemEntity to choose the row layout.
 */
data class RecordsBean(override var itemType: Int,
                       var id: String? = null,
                       var paymentMethod: String? = null,
                       var amount: Int = 0,
                       var paymentAmount: Int = 0,
                       var createTime: Long = 0,
                       var status: Int = 0,
                       var type: Int = 0,
                       var month: String? = null,
                       var recordType: Int = 0,
                       var description: String? = null

        ) : Serializable, MultiItemEntity
