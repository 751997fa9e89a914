/*
 * Shows a list of advert banners in an auto-looping carousel inside a centered dialog that cannot
 * be cancelled. initView reads the list from the arguments and binds it to the banner with rounded
 * images and a styled indicator. It also loads the first image as a bitmap, only to hide the
 * loading view once that load succeeds or fails. Tapping a slide navigates through
 * NavigateManager, tagged as home-page popup traffic. The back key is consumed and isCancelable is
 * false, so the close button is the way out: it dismisses the dialog and stores the close time
 * through MMKVManager.
 */
package net.elrotia.shop.part.main.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentAdvertBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter

class AdvertMainDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentAdvertBinding>() {
    /**
     * Null until initView runs, and stays null if the argument is missing or is not an ArrayList,
     * in which case no banner or loading logic is set up.
     */
    private var advertList: ArrayList<HomeBannerBean>? = null

    companion object {
        /**
         * Puts the list in the arguments bundle under "advert", the key initView reads back, so
         * the list survives fragment recreation.
         */
        fun newInstance(advertImageBeans: ArrayList<HomeBannerBean>) =
            AdvertMainDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("advert", advertImageBeans) }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {


        // The safe cast yields null on a wrong type instead of throwing.
        advertList = arguments?.getSerializable("advert") as? ArrayList<HomeBannerBean>


        advertList?.let {

            // Slides use FIT_XY scaling; the indicator sizes are converted from dp;
            // addBannerLifecycleObserver ties the banner to the activity lifecycle; a 5000 ms loop
            // time moves to the next slide every 5 seconds.
            mDataBinding.popUpBanner.setAdapter(object :
                BannerDefaultImageAdapter<HomeBannerBean>(it, ImageView.ScaleType.FIT_XY) {
                override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
                    // Each slide is drawn with a 6f corner radius, showing the loading drawable
                    // until the image arrives.
                    ImageBindingAdapter.loadRoundImageUrl(
                        holder.imageView, data.imageUrl, R.drawable.ic_home_promotion_loading, 6f
                    )
                }
            }, false).setIndicator(RectangleIndicator(activity))
                .setIndicatorRadius(dp2px(mActivity, 3)).setIndicatorMargins(
                    IndicatorConfig.Margins(
                        0, 0, 0, dp2px(
                            mActivity, 6
                        )
                    )
                ).setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(
                    resources.getColor(R.color.data_gray_999)
                )
                .setIndicatorNormalWidth(dp2px(mActivity, 6))
                .setIndicatorSelectedWidth(dp2px(mActivity, 12)).setIndicatorHeight(dp2px(mActivity, 6))
                .addBannerLifecycleObserver(mActivity).isAutoLoop(true).setLoopTime(5000L)
                .setOnBannerListener { data, position ->
                    navigateToBanner(data as HomeBannerBean, position)
                }



            // Uses the first entry's URL; the bitmap is not kept, and the load only decides when
            // the loading overlay goes away.
            ImageBindingAdapter.loadAsBitmap(mActivity,
                it[0]?.imageUrl,
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        mDataBinding.loading.visibility = View.GONE
                    }

                    // Left empty because no bitmap reference is held that would need clearing.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Failure hides the overlay too, so it never stays up when the first image
                        // cannot load.
                        mDataBinding.loading.visibility = View.GONE
                    }

                })

        }
        mDataBinding.ivClose.setOnClickListener {
            onCloseClicked(it)
        }
    }

    override fun createObserver() {
    }

    override fun onStart() {
        super.onStart()
        // Assumes the dialog exists by the time onStart runs.
        val window = dialog!!.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val wlp = window.attributes
            // Screens narrower than 400dp get full width; wider ones get 400dp in pixels. For
            // example, a 360dp phone gets MATCH_PARENT, while a 600dp tablet gets dp2px(400).
            wlp.width =
                if (resources.configuration.screenWidthDp < 400) WindowManager.LayoutParams.MATCH_PARENT else dp2px(
                    mActivity, 400
                )
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            // A default ColorDrawable is transparent, replacing the platform dialog background so
            // only the layout's own shape shows.
            window.setBackgroundDrawable(ColorDrawable())
        }
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            isBackKeyEvent(dialog, keyCode, event)
        })

    }

    /**
     * Returning false keeps taps outside and cancel requests from closing the advert.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * configType and value choose the destination; position is not used in choosing it.
     */
    private fun navigateToBanner(
        data: HomeBannerBean,
        position: Int
    ) {
        NavigateManager.toAppActivity(
            mActivity, data.configType, data.value,
            trafficSourceTrackBean = TrafficSourceTrackBean("homePage", "popup")
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        // Stores the close time in milliseconds. Only the close button records it; opening a slide
        // does not.
        MMKVManager.saveMainAdvertiseTime(System.currentTimeMillis())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    private fun isBackKeyEvent(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Key action is not checked, so both down and up of back return true; every other key
        // returns false and is handled normally.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
