/*
 * Keeps one shared registry of video player views, keyed by a name, so any caller can look up,
 * pause or release a player. setCurrentVideoPlayer registers a player and releases any different
 * one already under that key. The single methods act on an exact key. The list methods act on
 * every key that contains the given name, such as a group of players in list rows. Releasing also
 * removes the entry, so a released player is not returned again.
 */
package com.elrotia.widgets.video

class VideoPlayerManager private constructor() {
    /**
     * Each key holds at most one player at a time.
     */
    private val mVideoPlayerMap = mutableMapOf<String, BasePlayerControllerView<*>>()

    //单利
    companion object {
        // Built once, on first access; the synchronized lazy makes concurrent first calls share
        // the same instance.
        val instance: VideoPlayerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoPlayerManager()
        }
    }

    /**
     * 释放播放器
     */
    private fun releaseCurrentVideoPlayer(kiliVideoPlayer: BasePlayerControllerView<*>?) {
        kiliVideoPlayer?.release()
    }


    /**
     * 获取要控制的播放器
     */
    fun getCurrentVideoPlayer(videoName: String): BasePlayerControllerView<*>? {
        return mVideoPlayerMap[videoName]
    }

    /**
     * 获取一组播放器
     */
    fun getVideoPlayerList(videoName: String?): ArrayList<BasePlayerControllerView<*>?>? {
        // Returns null when nothing is registered, but an empty list when players exist and none
        // match.
        if (mVideoPlayerMap.isEmpty()) {
            return null
        }
        val arrayList = ArrayList<BasePlayerControllerView<*>?>()
        // This is a substring match: with keys "feed_1" and "feed_12", the name "feed_1" selects
        // both. A null name throws at the !! once the map is non-empty.
        mVideoPlayerMap.forEach { (t, u) ->
            if (t.contains(videoName!!)) {
                arrayList.add(u)
            }
        }
        return arrayList
    }


    /**
     * 暂停视频
     */
    fun pauseVideoPlayer(videoName: String) {
        mVideoPlayerMap[videoName]?.playWhenReady(false)
    }

    /**
     * 暂停Listview里面一组视频
     */
    fun pauseVideoPlayerList(videoName: String?) {
        if (mVideoPlayerMap.isEmpty()) {
            return
        }
        mVideoPlayerMap.forEach { (t, u) ->
            if (t.contains(videoName!!)) {
                u.playWhenReady(false)
            }
        }
    }

    fun releaseVideoPlayer(videoName: String) {
        // Does nothing for an unknown name; otherwise the player is released first and then
        // dropped from the map.
        mVideoPlayerMap[videoName]?.apply {
            this.release()
            mVideoPlayerMap.remove(videoName)
        }
    }

    fun releaseVideoPlayerList(videoName: String?) {
        if (mVideoPlayerMap.isEmpty()) {
            return
        }
        // Removal goes through the iterator because removing from the map inside a forEach over it
        // would throw ConcurrentModificationException.
        val iterator = mVideoPlayerMap.iterator()
        while (iterator.hasNext()) {
            val playerMap = iterator.next()
            if (playerMap.key.contains(videoName!!)) {
                playerMap.value.release()
                iterator.remove()
            }

        }
    }


    /**
     * 设置当前要控制的播放器
     */
    fun setCurrentVideoPlayer(videoName: String, videoPlayerController: BasePlayerControllerView<*>) {
        if (mVideoPlayerMap[videoName] != null) {
            //当前的播放器和传入的相同时，不覆盖
            if (mVideoPlayerMap[videoName] !== videoPlayerController) {
                releaseCurrentVideoPlayer(mVideoPlayerMap[videoName]!!)
                mVideoPlayerMap.remove(videoName)
                mVideoPlayerMap[videoName] = videoPlayerController
            }
        } else {
            mVideoPlayerMap[videoName] = videoPlayerController
        }
    }
}
