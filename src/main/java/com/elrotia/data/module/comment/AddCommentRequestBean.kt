/*
 * Groups per-item comments under one order ID for a submission request.
 */
package com.elrotia.data.module.comment

import java.io.Serializable

data class AddCommentRequestBean(
    var sale_order_id: String,//	Order ID
    var comments: MutableList<AddCommentItemRequestBean>? = null,
) : Serializable
