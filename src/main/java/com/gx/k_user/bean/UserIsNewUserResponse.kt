/*
 * Holds an ID token and an account ID, both kept as mutable vars.
 */
package com.gx.k_user.bean

import java.io.Serializable

data class UserIsNewUserResponse(
    var idToken:String,
    var accountId:String
):Serializable
