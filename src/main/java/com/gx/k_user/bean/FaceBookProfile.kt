package com.gx.k_user.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FaceBookProfile:Serializable{
    @SerializedName("email", alternate = ["emali"])
    var emali:String?=null
    /**
     * Only the e-mail and name fields are remapped; every other property uses its own name as
     * key.
     */
    @SerializedName("first_name")
    var firstName:String?=null
    var gender:String?=null
    var id:String?=null
    @SerializedName("last_name")
    var lastName:String?=null
    var name:String?=null
    var picture:PictureBean?=null
}
