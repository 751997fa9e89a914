/*
 * Wraps a nullable DataBean, which holds the picture's size and URL, under the key data.
 */
package com.gx.k_user.bean

import java.io.Serializable

class PictureBean:Serializable{
    var data: DataBean?=null
}
