/*
 * Describes one node of an area hierarchy that is linked upward by parentId and carries a depth
 * and a leaf flag.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class AreaBean(
        var id: Long=0,
        var name:String="",
        var isLeaf:Boolean=false,
        var isChoice:Boolean=false,
        var isSupportToDoor:Boolean=false,
        var isSupportPickup:Boolean=false,
        var deep:Int=0,
        var hint:String="",
        var parentId:Long=0
        ):Serializable {

    /**
     * Clears id and name and sets a new parentId; every other field keeps its value.
     */
    fun resetArea(_parentId:Long) {
        id = 0;
        name = "";
        parentId = _parentId;
    }
}
