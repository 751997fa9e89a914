/*
 * Serializable contract for beans carrying a user group type, an optional id list and an index.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

interface BaseUserGroupBean : Serializable {
    var userGroupType:Int
    var userGroupIds:List<Int>?
    var index:Int
}
