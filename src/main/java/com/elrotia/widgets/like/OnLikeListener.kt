package com.elrotia.widgets.like

interface OnLikeListener {
    fun liked(likeView: LikeView)

    fun unLiked(likeView: LikeView?)
}
