/*
 * Describes one shortcut entry with name, value, icon and position weight, plus the user-group
 * fields that BaseUserGroupBean requires.
 */
package net.elrotia.shop.part.main.bean

import com.elrotia.data.gxbean.BaseUserGroupBean
import java.io.Serializable

/**
 * Not a data class, so equals compares identity, not field values.
 */
class ShortcutNetBean(
    var name: String? = null,
    var value: String? = null,
    var enabled: Boolean = false,
    var configType: Int = -1,
    var icon: String? = null,
    var weiget: Int = 0,//控制位置
    override var userGroupType: Int = 0,
    override var index: Int = 0,
    override var userGroupIds: List<Int>? = null,
) : BaseUserGroupBean,Serializable
