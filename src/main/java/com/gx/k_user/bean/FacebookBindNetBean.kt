/*
 * Says whether a Facebook account is bound, along with its user ID and avatar.
 */
package com.gx.k_user.bean

import java.io.Serializable

data class FacebookBindNetBean(
    val isBind:Boolean,
    val fbUserId:String,
    val fbAvatar:String,
):Serializable
