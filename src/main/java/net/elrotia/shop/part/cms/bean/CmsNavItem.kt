package net.elrotia.shop.part.cms.bean

import java.io.Serializable

/**
 * nav 水平菜单
 * 这个为显示的Icon和文字
 */
data class CmsNavItem(
    /**
     * 显示文字
     */
    val label: String?,
    /**
     * 显示图标Icon
     */
    val icon: String?,
    /**
     * 是否被选中
     */
    var isChecked :Boolean = false,
    /**
     * 跳转目标
     */
    val target: CmsWidgetJump?
): Serializable
