/*
 * Shows a video full screen in its own activity. startVideoPreviewActivity writes the "url" and
 * "coverImg" extras, and initView reads them back under the same keys to set up the controller
 * view, set its cover and start playback. The close button finishes the activity, and onDestroy
 * releases the controller. The loading, observer and toolbar hooks are left empty.
 */
package com.elrotia.widgets.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.activity.BaseVmDbActivity
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.widgets.R
import com.elrotia.widgets.databinding.ActivityCommonVideoPreviewBinding

class CommonVideoPreviewActivity : BaseVmDbActivity<BaseViewModel, ActivityCommonVideoPreviewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // These keys must match the ones written in startVideoPreviewActivity; a missing extra
        // reads as null.
        val videoUrl = intent?.getStringExtra("url")
        val coverUrl = intent?.getStringExtra("coverImg")
        mDataBinding.videoController.apply {
            // A null or empty url leaves the controller without a video, without a cover and not
            // playing.
            if (!videoUrl.isNullOrEmpty()) {
                initVideoPlayer(videoUrl)
                setCoverView(coverUrl)
                playWhenReady(true)
            }
        }
        mDataBinding.ivVideoPreviewClose.setOnClickListener {
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_common_video_preview
    }

    override fun createObserver() {

    }


    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun getToolbar(): MaterialToolbar? = null

    override fun onDestroy() {
        super.onDestroy()
        // The controller is released after the base onDestroy runs; the binding is still read
        // here.
        mDataBinding.videoController.release()
    }

    companion object {

        /**
         * Both extras are non-null Strings here, but initView still checks the url for empty.
         */
        fun startVideoPreviewActivity(activity: Activity, url: String, coverUrl: String) {
            val intent = Intent(activity, CommonVideoPreviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("coverImg", coverUrl)
            activity.startActivity(intent)
        }
    }
}
