/*
 * Holds one banner entry with its image, configuration, enabled flag, string time window and the
 * user-group fields of BaseUserGroupBean. Every parameter has a default, so no-argument
 * construction works.
 */
package com.elrotia.data.module.banner

import com.elrotia.data.gxbean.BaseUserGroupBean
import java.io.Serializable

data class HomeBannerBean(
    var imageUrl: String? = null,
    var configType: Int = 0,
    var frontCategoryId: Int = 0,
    val enabled: Boolean = false,
    var startTime: String? = null,
    var endTime: String? = null,
    var value: String? = null,
    override var userGroupType: Int = 0,
    override var index: Int = 0,
    override var userGroupIds: List<Int>? = null
) : Serializable, BaseUserGroupBean
