/*
 * Serializable response of the new-user config request, read by `LoadingActivity`.
 */
package net.elrotia.shop.part.loading

import java.io.Serializable

data class NewUserConfigNetBean(
    val customRouteId: Long,
    val userGroupId: Long,
    val redirectContent: String?,
) : Serializable
