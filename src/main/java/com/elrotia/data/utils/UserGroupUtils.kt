/*
 * Filters user-group-scoped beans for the current user and orders them by group type, then index.
 * The filter reads login state and the cached group id when it is built, not each time it is
 * applied.
 */
package com.elrotia.data.utils

import com.elrotia.data.gxbean.BaseUserGroupBean
import com.elrotia.data.manager.UserManager

object UserGroupUtils {

    /**
     * 判断当前登录的用户是否在筛选者的target用户组中的条件，封装的规则
     */
    fun <T : BaseUserGroupBean> getUserGroupFilterPredicate(): (T) -> Boolean {
        val isLogin = UserManager.isLogin()
        val profile = UserManager.getUserInfo().profile
        val cacheUserGroupId = profile?.lastUserGroupId ?: 0

        return { bean: T ->
            if (!isLogin) {
                bean.userGroupType == 0 || bean.userGroupType == 1
            } else {
                if (bean.userGroupType == 0 || bean.userGroupType == 2) {
                    true
                } else if (bean.userGroupType == 3) {
                    // Type 3 passes only if its id list holds the cached group id. With no profile
                    // the id is 0, and a null list fails.
                    bean.userGroupIds?.contains(cacheUserGroupId) == true
                } else {
                    false
                }
            }
        }
    }

    fun <T : BaseUserGroupBean> sortUserGroupList(list: List<T>?): List<T>? {
        // 维度的优先级：先通过用户组类型（用户组类型的大类），再用户组顺序，定值上面的条件排序
        if (list != null && list.size > 1) {
            // Higher group type comes first, and ties go by ascending index. A null list, an empty
            // list or a one-item list is returned unchanged.
            return list.sortedWith(
                compareByDescending<T> { it.userGroupType }
                    .thenBy { it.index }
            )
        }
        return list
    }
}
