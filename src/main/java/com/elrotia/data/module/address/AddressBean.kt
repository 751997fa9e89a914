/*
 * Holds one address record: contact names and phone, city and area text, the chain of area levels,
 * pickup station, delivery and payment support flags, and selection state. It is Serializable, so
 * a whole record can be passed or stored as one object.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class AddressBean(
        var id: Long=0L,
        val address: String?=null,
        val pickupStationAddress: String?=null,
        val name:String?=null,
        val phone:String?=null,
        val city:String?=null,
        val area:String?=null,
        val addressType:Int=0,
        var default: Boolean=false,
        var familyName:String?=null,
        var givenName:String?=null,
        var areaNameList:MutableList<AreaBean>?=null,
        var isSupportToDoor:Boolean=false,
        var isSupportPickup:Boolean=false,
        var pickupStationId:Long=0L,
        var isSupportCod:Boolean=false,
        var isSelected:Boolean=false,
        var selectedByLocation:Boolean?=false,
        var status: Int = 0,
        var disabledPrompt: String?=null,
        val earnedCoins: Int
) : Serializable{

    /**
     * Joins the names of areaNameList in list order with ", ", so [A, B, C] gives "A, B, C"; a
     * null or empty list gives "".
     */
    fun getAreaNameListText(): String {
        val builder = StringBuilder("")
        areaNameList?.let {
            if (areaNameList!!.isNotEmpty()) {
                for (i in areaNameList!!.indices) {
                    // The separator goes before every name except the first, so no trailing comma
                    // appears.
                    if (i != 0) {
                        builder.append(", ")
                    }
                    builder.append(areaNameList!![i].name)
                }
            }
        }

        return builder.toString()
    }
}
