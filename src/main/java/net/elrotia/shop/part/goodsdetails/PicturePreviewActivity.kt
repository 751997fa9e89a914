/*
 * Full-screen image viewer. It loads the URL from the "imageUrl" extra as a bitmap into a photo
 * view and closes on a photo tap or on the close button. The companion starter launches it only
 * from a FragmentActivity with a non-empty URL.
 */
package net.elrotia.shop.part.goodsdetails

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.WidgetsUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityPicturePreviewBinding

class PicturePreviewActivity : BaseAppActivity<BaseViewModel, ActivityPicturePreviewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The action bar is hidden and getToolbar returns null, so the screen shows only the image
        // and the close button.
        WidgetsUtils.hideActionBar(this)
        // Null if the activity was started without the starter; the load then simply produces no
        // image.
        val imageUrl = intent?.getStringExtra("imageUrl")
        // Only onResourceReady sets the drawable, so a failed load leaves the photo view without
        // an image.
        ImageBindingAdapter.loadAsBitmap(this, imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                mDataBinding.photoView.setImageDrawable(BitmapDrawable(resources, resource))
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
        // Tapping the photo closes the viewer without sending an analytics event, unlike the close
        // button.
        mDataBinding.photoView.setOnPhotoTapListener { view: ImageView?, x: Float, y: Float -> finish() }
        mDataBinding.ivClose.setOnClickListener { v: View? ->
            PicturePreviewActivity@this.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_picture_preview
    }

    override fun createObserver() {
    }

    override fun getToolbar(): MaterialToolbar? = null

    companion object {
        fun startPreviewActivity(activity: Context, imageUrl: String?) {
            // Any context that is not a FragmentActivity, and any null or empty URL, is ignored
            // without feedback to the caller.
            if (activity is FragmentActivity && !TextUtils.isEmpty(imageUrl)) {
                val intent = Intent(activity, PicturePreviewActivity::class.java)
                intent.putExtra("imageUrl", imageUrl)
                activity.startActivity(intent)
            }
        }
    }
}
