/*
 * Holds one video's address and cover image for a comment submission.
 */
package com.elrotia.data.module.comment

import java.io.Serializable

data class AddCommentMediaRequestBean(
    var url: String? = null,//	Video address
    var cover: String? = null,//cover
):Serializable
