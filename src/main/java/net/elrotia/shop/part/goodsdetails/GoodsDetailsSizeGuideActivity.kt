/*
 * Shows a size guide image whose URL arrives in the "url" extra. Tapping the image or the text
 * guide row opens the same URL full screen in PicturePreviewActivity. The static start method
 * writes the key that initView reads, so the two must stay in step.
 */
package net.elrotia.shop.part.goodsdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityGoodsDetailsSizeGuideBinding

class GoodsDetailsSizeGuideActivity : BaseAppActivity<BaseViewModel, ActivityGoodsDetailsSizeGuideBinding>() {

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Null if the activity was started without the "url" extra. The preview then does not
        // open, because startPreviewActivity rejects empty URLs.
        val imageUrl = intent.getStringExtra("url")
        ImageBindingAdapter.loadImageUrl(mDataBinding.ivSizeGuide, imageUrl)
        // The preview opens only if this activity is a FragmentActivity, which is checked inside
        // startPreviewActivity.
        mDataBinding.ivSizeGuide.setOnClickListener { v: View? ->
            PicturePreviewActivity.startPreviewActivity(this, imageUrl)
            // The click is reported to analytics after the preview is requested, whether or not
            // the preview opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mDataBinding.llTextGuide.setOnClickListener { v: View? ->
            PicturePreviewActivity.startPreviewActivity(this, imageUrl)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun layoutId() = R.layout.activity_goods_details_size_guide

    /**
     * This screen has no LiveData to observe.
     */
    override fun createObserver() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context, imageUrl: String) {
            val intent = Intent(context, GoodsDetailsSizeGuideActivity::class.java)
                .putExtra("url", imageUrl)
            context.startActivity(intent)
        }
    }
}
