package com.elrotia.widgets.video

/** Told whether the player got its video going or failed with an error. */
interface VideoPlayerCallback {
    fun onPlayerSuccess()

    fun onPlayerFail()
}
