/*
 * Shows a CMS special page whose template is identified by a path and a traffic-source track bean,
 * both passed in by newInstance. initView reads these arguments, requests the template and wires
 * the load-more and retry actions. The template observer builds widgets into scrollerLayout, and
 * later observers fill them with widget data, flash-sale and what's-new cache state, and
 * recommendation pages. Both the recommend observer and the load-more listener treat the last
 * child of scrollerLayout as the recommend list. A configuration-changed event re-lays out the
 * banner and cut-image children.
 */
package net.elrotia.shop.part.cms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.databinding.FragmentCmsSpecialBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.part.cms.viewmodel.CmsViewModel
import net.elrotia.shop.part.cms.widget.CmsBannerLayout
import net.elrotia.shop.part.cms.widget.CmsCutImageView
import net.elrotia.shop.part.cms.widget.CmsRecommendLayout
import net.elrotia.shop.part.eventvenue.VoucherSuccessDialogFragment
import net.elrotia.shop.part.eventvenue.bean.VoucherItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CmsSpecialTemplateFragment : BaseCmsFragment<CmsViewModel, FragmentCmsSpecialBinding>() {

    private val shareViewModel: ShareViewModel by viewModels()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // Events that arrive before the view is created are skipped, because the loop reads
        // children of the bound layout.
        if (viewCreated) {
            // Only events tagged with CmsActivity's simple class name are handled; all others
            // return early.
            if (event.className != CmsActivity::class.java.simpleName) return
            // The loop variable holds the child index, not a count.
            for (childCount in 0 until mViewBinding.scrollerLayout.childCount) {
                val childView = mViewBinding.scrollerLayout.getChildAt(childCount)
                if (childView is CmsBannerLayout) {
                    // containerStyles is null if no template has loaded yet, and it is passed on
                    // as null.
                    val containerStyles = mViewModel.cmsTemplateData.value?.cmsData?.mobile?.containerStyles
                    childView.updateBannerLayoutParams(containerStyles)
                }

                if (childView is CmsCutImageView) {
                    val containerStyles = mViewModel.cmsTemplateData.value?.cmsData?.mobile?.containerStyles
                    childView.setCutImage(containerStyles)
                }
            }
        }
    }


    override fun createObserver() {
        mViewModel.cmsTemplateData.observe(this) { template ->
            val cmsData = template.cmsData
            // A missing cmsData or an empty materials list, for example materials = [], shows the
            // no-content text and skips all styling and widget setup.
            if (cmsData == null || cmsData.materials.isNullOrEmpty()) {
                loadPage?.setNoDataText("No content here")
                return@observe
            }
            val mobile = cmsData.mobile
            setPageStyle(mobile, mViewBinding.scrollerLayout)
            setRefreshLayout(mViewBinding.refreshLayout, template)
            setTemplateStyle(cmsData, mViewBinding.loadPage)
            setTitleBarStyle(cmsData, mViewBinding.flToolbar, mViewBinding.tvTitle, mViewBinding.ivBack, mViewBinding.ivShare)
            // The !! cannot fail, since the null and empty cases returned above.
            val materials = cmsData.materials!!.toMutableList()
            initWidgets(materials, mViewModel, mViewBinding.scrollerLayout)
        }

        mViewModel.cmsWidgetData.observe(this) {
            // Widget responses without a code are ignored.
            if (it.code == null) return@observe
            setWidgetsData(
                it,
                mViewModel.cmsTemplateData.value?.cmsData?.mobile,
                mViewModel,
                mViewBinding.scrollerLayout,
                mViewBinding.llTop,
                mViewBinding.ivTop,
                mViewBinding.tvTop,
                sourceTrackBean
            )
        }

        recommendViewModel.recommendsData.observe(this) {
            mViewBinding.refreshLayout.finishLoadMore(it.isSuccess)
            // If the last child is not a CmsRecommendLayout, only finishLoadMore runs and the
            // load-more switch keeps its state.
            val child =
                mViewBinding.scrollerLayout.getChildAt(mViewBinding.scrollerLayout.childCount - 1)
            if (child is CmsRecommendLayout) {
                child.updateRecommends(it, sourceTrackBean)
                // Load more stays enabled only when the page succeeded, was not empty and reports
                // hasMore. A failed or empty page turns it off.
                if (it.isSuccess && !it.isEmpty) {
                    mViewBinding.refreshLayout.setEnableLoadMore(it.hasMore)
                } else {
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }

        mViewModel.genVoucherData.observe(this) {
            val voucherSuccessBean = it.voucherItem
            val voucherSuccessItem = VoucherItem(
                voucherSuccessBean.voucherId.toString(),
                voucherSuccessBean.successTips,
                voucherSuccessBean.voucherImage,
                voucherSuccessBean.popupButtonText,
                voucherSuccessBean.successJump?.value,
                voucherSuccessBean.successJump?.type,
                voucherSuccessBean.voucherType
            )
            val dialog = VoucherSuccessDialogFragment.newInstance(voucherSuccessItem, it.voucherData)
            dialog.show(mActivity.supportFragmentManager, "gen voucher success")
        }

        cdnCacheViewModel.cacheState.observe(this) {
            // mobile is null if the template has not loaded yet.
            val mobile = mViewModel.cmsTemplateData.value?.cmsData?.mobile
            setFlashSaleAndWhatsNew(it, mobile, mViewBinding.scrollerLayout)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        mViewModel.specialPath = arguments?.getString("path")
        // The cast relies on newInstance having stored the bean under the same key.
        sourceTrackBean = arguments?.getSerializable("sourceTrack") as TrafficSourceTrackBean

        val path = mViewModel.specialPath
        // An empty or missing path sends no request.
        if (!path.isNullOrEmpty()) {
            mViewModel.getEventVenueTemplate(path)
        }

        // Retry repeats the same request, reading specialPath again at click time.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                val path = mViewModel.specialPath
                if (!path.isNullOrEmpty()) {
                    mViewModel.getEventVenueTemplate(path)
                }
            }
        })

        mViewBinding.apply {
            ivBack.setOnClickListener {
                mActivity.finish()
            }
            ivShare.setOnClickListener {
                showShareDialog(mViewModel.cmsTemplateData.value)
            }
            refreshLayout.setOnLoadMoreListener {
                val child =
                    mViewBinding.scrollerLayout.getChildAt(mViewBinding.scrollerLayout.childCount - 1)
                if (child is CmsRecommendLayout) {
                    // The page number is advanced only after a first recommend page exists.
                    // Otherwise the load-more gesture ends as failed without a request.
                    if (child.recommendData != null) {
                        recommendViewModel.mCurrentPage++
                        recommendViewModel.getRecommends(getRecommendType(child))
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            }
        }
    }

    override fun initViewBinding(): FragmentCmsSpecialBinding {
        return FragmentCmsSpecialBinding.inflate(layoutInflater)
    }


    companion object {
        /**
         * The keys "path" and "sourceTrack" must match the ones read in initView.
         */
        fun newInstance(
            specialPath: String,
            sourceTrack: TrafficSourceTrackBean
        ): CmsSpecialTemplateFragment {
            return CmsSpecialTemplateFragment().apply {
                arguments = Bundle().apply {
                    putString("path", specialPath)
                    putSerializable("sourceTrack", sourceTrack)
                }
            }
        }
    }

}
