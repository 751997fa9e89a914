/*
 * Shows one tab of a CMS template page. It reads a page key, a traffic-source bean and a mobile
 * style from its arguments, takes that page's materials from the template held by the parent
 * fragment's view model, and builds widgets from them in a scrolling layout. Observers then fill
 * those widgets, load paged recommendations into a recommend layout at the end, show a voucher
 * success dialog and apply cache state. Load more only asks for data when the last child is a
 * recommend layout that has data.
 */
package net.elrotia.shop.part.cms

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.databinding.FragmentCmsTabsTemplateItemBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.part.cms.bean.CmsMaterial
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.viewmodel.CmsViewModel
import net.elrotia.shop.part.cms.widget.CmsBannerLayout
import net.elrotia.shop.part.cms.widget.CmsCutImageView
import net.elrotia.shop.part.cms.widget.CmsRecommendLayout
import net.elrotia.shop.part.eventvenue.VoucherSuccessDialogFragment
import net.elrotia.shop.part.eventvenue.bean.VoucherItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 标签商城tab布局Fragment
 */
class CmsTabsTemplateItemFragment : BaseCmsFragment<CmsViewModel, FragmentCmsTabsTemplateItemBinding>() {


    private var items: MutableList<CmsMaterial>? = null
    var mobile: CmsMobile? = null
    /**
     * Scoped to the parent fragment's ViewModelStore, so tabs under the same parent share one
     * CmsViewModel and its template data; requireParentFragment throws on first access if this
     * fragment has no parent.
     */
    private val viewModelLazy =
        createViewModelLazy(CmsViewModel::class, { requireParentFragment().viewModelStore })
    private val cmsViewModel: CmsViewModel
        get() = viewModelLazy.value


    override fun createObserver() {
        // Widget results with a null code are skipped, and mobile is read again from the shared
        // template here instead of the value taken from the arguments.
        mViewModel.cmsWidgetData.observe(this) {
            if (it.code != null) {
                val cmsTemplateBean = cmsViewModel.cmsTemplateData.value
                val mobile = cmsTemplateBean?.cmsData?.mobile
                setWidgetsData(
                    it,
                    mobile,
                    mViewModel,
                    mViewBinding.scrollerLayout,
                    mViewBinding.llTop,
                    mViewBinding.ivTop,
                    mViewBinding.tvTop,
                    sourceTrackBean
                )
            }
        }
        recommendViewModel.recommendsData.observe(this) {
            mViewBinding.refreshLayout.finishLoadMore(it.isSuccess)
            // Only the last child is checked because processItems moves the recommend material to
            // the end; finishLoadMore has already run even when that child is not a
            // CmsRecommendLayout.
            val view = mViewBinding.scrollerLayout.getChildAt(
                mViewBinding.scrollerLayout.childCount - 1
            )
            if (view is CmsRecommendLayout) {
                view.updateRecommends(it, sourceTrackBean)
                // Load more stays on only while a successful, non-empty page reports more data; a
                // failed or empty page turns it off.
                if (it.isSuccess && !it.isEmpty) {
                    mViewBinding.refreshLayout.setEnableLoadMore(it.hasMore)
                } else {
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }
        mViewModel.genVoucherData.observe(this) {
            val voucherItemBean = it.voucherItem
            // When successJump is null, both the success link and the link type are null.
            val bean = VoucherItem(
                dataX = voucherItemBean.voucherId.toString(),
                hint = voucherItemBean.successTips,
                image = voucherItemBean.voucherImage,
                successBtnWarite = voucherItemBean.popupButtonText,
                successLink = voucherItemBean.successJump?.value,
                voucherType = voucherItemBean.voucherType,
                linkType = voucherItemBean.successJump?.type
            )
            VoucherSuccessDialogFragment.newInstance(bean, it.voucherData).show(
                mActivity.supportFragmentManager,
                "gen voucher success"
            )
        }
        // Flash sale and what's new use the mobile from the arguments, not the one in the shared
        // template.
        cdnCacheViewModel.cacheState.observe(this) {
            setFlashSaleAndWhatsNew(it, mobile, mViewBinding.scrollerLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(cmsViewModel)
        val pageKey = arguments?.getString("pageKey")
        // This is a plain cast, so a missing sourceTrack argument throws here, while
        // templateMobile uses a safe cast and may be null.
        sourceTrackBean = arguments?.getSerializable("sourceTrack") as TrafficSourceTrackBean
        mobile = arguments?.getSerializable("templateMobile") as? CmsMobile
        setPageStyle(mobile, mViewBinding.scrollerLayout)
        setRefreshLayout(mViewBinding.refreshLayout, cmsViewModel.cmsTemplateData.value)
        val cmsTemplateBean = cmsViewModel.cmsTemplateData.value
        // Keeps only materials whose pageKey matches this tab and whose url is not empty; a null
        // template or materials list gives null, which leads to the no-data state.
        val materials = cmsTemplateBean?.cmsData?.materials?.let { materials ->
            materials.filter {
                it.pageKey == pageKey && !it.url.isNullOrEmpty()
            }
        }
        if (materials.isNullOrEmpty().not()) {
            loadPage?.setHideState()
            // The non-null assertion holds because this branch needs a non-empty list.
            val processedItems = processItems(materials!!.toMutableList())
            items = processedItems
            initWidgets(processedItems, mViewModel, mViewBinding.scrollerLayout)
        } else {
            loadPage?.setNoDataState()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            val view = mViewBinding.scrollerLayout.getChildAt(
                mViewBinding.scrollerLayout.childCount - 1
            )
            if (view is CmsRecommendLayout) {
                if (view.recommendData != null) {
                    // The page counter goes up before the request; a null recommendData means the
                    // page has no recommend block, so load more ends as failed.
                    recommendViewModel.mCurrentPage++
                    recommendViewModel.getRecommends(getRecommendType(view))
                } else {
                    //本页未配置猜您喜欢
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // viewCreated guards access to the binding, and only events whose className is the simple
        // name of CmsActivity are handled.
        if (viewCreated && event.className == CmsActivity::class.java.simpleName) {
            val count = mViewBinding.scrollerLayout.childCount
            for (i in 0 until count) {
                val view = mViewBinding.scrollerLayout.getChildAt(i)
                if (view is CmsBannerLayout) {
                    view.updateBannerLayoutParams(mobile?.containerStyles)
                }
                if (view is CmsCutImageView) {
                    view.setCutImage(mobile?.containerStyles)
                }
            }
        }
    }

    /**
     * Changes and returns the same list. For codes [a, recommend, b, recommend], indexList is [1,
     * 3] and the material at index 1 is kept. Removing index 3 and then index 1, in descending
     * order so earlier indexes do not shift, leaves [a, b], and appending gives [a, b, recommend].
     * A list with no recommend, or with one recommend already last, comes back unchanged.
     */
    fun processItems(items: MutableList<CmsMaterial>): MutableList<CmsMaterial> {
        //如果猜你喜欢布局不止一个或者不在最后，只保留第一个猜你喜欢布局并放到最后
        if (items.any { it.code == "recommend" }) {
            val reCount = items.count { it.code == "recommend" }
            if (reCount == 1 && items.last().code == "recommend") {
                return items
            } else {
                //找到index最小的cms，并在index处删除其他猜你喜欢布局，最后放到最后一个位置去
                val indexList = items.mapIndexedNotNull { index, item ->
                    if (item.code == "recommend") {
                        index
                    } else {
                        null
                    }
                }
                if (indexList.isNotEmpty()) {
                    val minIndex = indexList.first()
                    val recommendBean = items[minIndex]
                    indexList.sortedDescending().forEach { index ->
                        items.removeAt(index)
                    }
                    items.add(recommendBean)
                }
            }
        }
        return items
    }

    override fun initViewBinding(): FragmentCmsTabsTemplateItemBinding {
        return FragmentCmsTabsTemplateItemBinding.inflate(layoutInflater)
    }


    companion object {
        /**
         * Stores the arguments under the keys that initView reads; pageKey and templateMobile may
         * be null.
         */
        fun newInstance(
            pageKey: String?,
            templateMobile: CmsMobile?,
            sourceTrackBean: TrafficSourceTrackBean
        ): CmsTabsTemplateItemFragment {
            val fragment = CmsTabsTemplateItemFragment()
            val args = Bundle()
            args.putString("pageKey", pageKey)
            args.putSerializable("sourceTrack", sourceTrackBean)
            args.putSerializable("templateMobile", templateMobile)
            fragment.arguments = args
            return fragment
        }
    }
}
