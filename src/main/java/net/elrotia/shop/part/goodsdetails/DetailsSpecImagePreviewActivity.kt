/*
 * Full-screen pager that previews goods spec images. The companion launcher puts the image list
 * and a starting index into the intent. initView reads them back, fills the banner, and keeps a
 * current/total indicator in step with page changes through setIndicator. Tapping any image or the
 * close button finishes the screen.
 */
package net.elrotia.shop.part.goodsdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.widgets.WidgetsUtils
import com.youth.banner.listener.OnPageChangeListener

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityDetailsSpecImagePreviewBinding
import net.elrotia.shop.part.goodsdetails.adapter.DetailsSpecImageBannerAdapter
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean

/**
 * Des:商品详情规格图片预览
 */
class DetailsSpecImagePreviewActivity :
    BaseAppActivity<BaseViewModel, ActivityDetailsSpecImagePreviewBinding>() {
    override fun layoutId() = R.layout.activity_details_spec_image_preview

    override fun createObserver() {
    }

    override fun getToolbar(): MaterialToolbar? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        WidgetsUtils.hideActionBar(this)
        mDataBinding.ivVideoPreviewClose.setOnClickListener { finish() }
        // Unchecked cast of the serialized list; it is null when the extra is missing, and then
        // nothing below is set up.
        val imageViewBeans =
            intent.getSerializableExtra("specImage") as ArrayList<SpecValueViewBean>?
        if (imageViewBeans.isNullOrEmpty().not()) {
            // The counter is hidden when there is only one image.
            mDataBinding.viewDetailsBannerIndicator.isVisible = imageViewBeans!!.size != 1
            val currentIndex = intent.getIntExtra("index", 0)
            // The indicator is 1-based: index 2 of 5 shows 3.
            setIndicator(currentIndex + 1,imageViewBeans!!.size)
            // Auto-looping is off, and tapping any page closes the preview.
            mDataBinding.bannerSpecImage
                .setAdapter(DetailsSpecImageBannerAdapter(imageViewBeans!!,this), false)
                .isAutoLoop(false)
                .setOnBannerListener { data, position -> finish() }
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        // Keeps the counter in step with swipes, using the same 1-based numbering.
                        setIndicator(position + 1,imageViewBeans!!.size)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }
                })
            // Index 0 is already the first page, so a jump is needed only for later ones.
            if (currentIndex > 0) {
                mDataBinding.bannerSpecImage.setCurrentItem(currentIndex, false)
            }
        }
    }

    /**
     * Shows the current position and formats the total through the text_indicator_total string
     * resource.
     */
    fun setIndicator(currentIndex: Int, totalCount: Int) {
        mDataBinding.tvVideoPreviewIndicatorCurrent.text = currentIndex.toString()
        mDataBinding.tvVideoPreviewIndicatorTotal.text =
            resources.getString(R.string.text_indicator_total, totalCount.toString())
    }

    companion object {
        /**
         * Does nothing when activity is null.
         */
        fun startDetailsSpecImagePreviewActivity(
            activity: Activity?,
            specImageList: List<SpecValueViewBean>?, index: Int
        ) {
            activity?.let {
                val intent =
                    Intent(activity, DetailsSpecImagePreviewActivity::class.java)
                // The list is cast to ArrayList so the Serializable overload is used; a list of
                // another type throws ClassCastException here.
                intent.putExtra(
                    "specImage",
                    specImageList as ArrayList<SpecValueViewBean>?
                )
                intent.putExtra(
                    "index",
                    index
                )
                activity.startActivity(intent)
            }
        }
    }
}
