/*
 * Groups ItemBean entries into three nullable lists: day, week and month. Each ItemBean is
 * mutable, and its fields start as null or zero.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

class DataTopUpConfigBean:Serializable{
    var day:List<ItemBean>?=null
    var week:List<ItemBean>?=null
    var month:List<ItemBean>?=null
    class ItemBean:Serializable{
        var dataName:String?=null
        var amount=0
            var country:String?=null
            var validity:String?=null
            var smsValue = 0
            /**
             * voucherDiscount is the only Double in ItemBean; the other numeric fields are Int.
             */
            var voucherDiscount = 0.0
            var whatsApp = 0
            var unit: String? = null
            var dataValue = 0
            var id = 0

    }
}
