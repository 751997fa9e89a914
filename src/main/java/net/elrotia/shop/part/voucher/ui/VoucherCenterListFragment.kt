/*
 * Shows a paged list of claimable vouchers, with a banner header built from a cached config entry.
 * initView asks the cache view model for the "banner_app_v2" entry. The cacheState observer set in
 * createObserver receives the result, parses it and adds the banner header. A "get now" tap asks
 * the view model to claim a voucher, and the earnVoucherData observer then marks the matching row
 * as earned. A "to use" tap looks up the claimed voucher in the view model and navigates to it.
 */
package net.elrotia.shop.part.voucher.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCommonBannerBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.voucher.adapter.VoucherCenterListAdapter
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.viewmodel.VoucherCenterListViewModel
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class VoucherCenterListFragment : BaseListAppFragment<VoucherCenterListViewModel, VoucherCenterBean>() {

    /**
     * Scoped to this fragment through viewModels, so it is created on first access and lives as
     * long as the fragment.
     */
    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()


    override fun createObserver() {
        super.createObserver()
        // Runs once per claim result and shows the success toast before the row is looked up, so
        // the toast appears even when no row matches.
        mViewModel.earnVoucherData.observe(this) { voucher ->
            ToastUtil.toast(ContextCompat.getString(mActivity, R.string.claim_successful))
            // Matching is by genId; when no row matches, the index is -1 and the list and event
            // bus are left untouched.
            val index = listAdapter.data.indexOfLast { it.genId == voucher.genId }
            if (index >= 0) {
                val bean = listAdapter.data[index]
                bean.isEarned = true
                bean.startDate = voucher.startDate
                bean.endDate = voucher.endDate
                // Adapter positions count header views, so the data index is shifted; with one
                // banner header, data index 2 is refreshed at adapter position 3.
                listAdapter.notifyItemChanged(index + listAdapter.headerLayoutCount)
                // Posted only after a row was actually updated.
                EventBus.getDefault().post(UpdateMyVoucherEvent())
            }
        }
        cdnCacheViewModel.cacheState.observe(this) {
            when (it) {
                is CacheState.Local -> {

                }

                is CacheState.Update -> {
                    try {
                        // Only updates tagged "banner_app_v2" are used. A parse error is caught
                        // and printed, and the voucher list keeps working without a banner.
                        if (it.tag == "banner_app_v2") {
                            if (!it.data.data.isNullOrEmpty()) {
                                val bean = Gson().fromJson(it.data.data, HomeBannerNetBean::class.java)
                                // The "17" argument is passed as-is, and the filtered result
                                // decides whether showBannerView adds a header.
                                showBannerView(AppBannerUtils.getAvailableBanners(bean, "17"))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                is CacheState.Error -> {


                }

                else -> {}
            }
        }
    }

    override fun getAdapter(): VoucherCenterListAdapter {
        return VoucherCenterListAdapter(ArrayList())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // Converts the page number into an offset: page 1 starts at 0, and later pages start at
        // the number of rows already loaded, e.g. 20 loaded rows give offset 20.
        mViewModel.getVoucherList(if (currentPage == 1) 0 else listAdapter.data.size, loadingType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The result is not returned here but arrives through the cacheState observer registered
        // in createObserver.
        cdnCacheViewModel.getLocalCache("banner_app_v2")

        // Both buttons must be registered here, or the child click listener below never fires for
        // them.
        listAdapter.addChildClickViewIds(R.id.tv_get_now, R.id.tv_to_use)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_get_now -> {
                    GoogleAnalyticsManager.sendClickEvent("Voucher_Center_Get")
                    // The claim request is sent only when needToLogin returns false.
                    if (!UserManager.needToLogin()) {
                        mViewModel.earnedVoucher(listAdapter.data[position].genId)
                    }
                }
            }
            if (view.id == R.id.tv_to_use) {
                // Only vouchers the view model holds in earnedVouchers can be opened; if none has
                // this row's genId, the tap does nothing.
                val bean: VoucherMineBean? = mViewModel.earnedVouchers.firstOrNull {
                    it.genId == listAdapter.data[position].genId
                }
                bean?.let { NavigateManager.onVoucherNavigator(mActivity, it, TrafficSourceTrackBean("voucher")) }
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<VoucherCenterBean, BaseViewHolder>, child: View, position: Int, item: VoucherCenterBean
    ) {

    }

    /**
     * Screen name reported for view tracking.
     */
    override fun viewScreenTrack() = "voucherCenter"

    /**
     * A null or empty list adds nothing. Otherwise a freshly inflated banner layout is added as a
     * list header.
     */
    @SuppressLint("InflateParams")
    private fun showBannerView(bannerList: MutableList<HomeBannerBean>?) {
        if (!bannerList.isNullOrEmpty()) {
            val mBinding = LayoutCommonBannerBinding.inflate(layoutInflater, null, false)
            listAdapter.addHeaderView(mBinding.root)
            // Configures the banner: rectangle indicators (6dp normal, 12dp selected), auto-loop
            // every 5000 ms, a lifecycle tie to this fragment, and clicks that navigate using the
            // banner's configType and value.
            mBinding.bannerTopupTop.setAdapter(
                object : BannerDefaultImageAdapter<HomeBannerBean>(bannerList, ImageView.ScaleType.FIT_XY) {
                    override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
                        // Each image is loaded with rounded corners of radius 6 and falls back to
                        // the default placeholder.
                        ImageBindingAdapter.loadRoundImageUrl(
                            holder.imageView, data.imageUrl, R.mipmap.ic_rec_default_place_holder, 6f
                        )
                    }
                }, false
            ).setIndicator(RectangleIndicator(mActivity)).setIndicatorRadius(dp2px(mActivity, 3))
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp2px(mActivity, 6)))
                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                .setIndicatorNormalWidth(dp2px(mActivity, 6)).setIndicatorSelectedWidth(dp2px(mActivity, 12))
                .setIndicatorHeight(dp2px(mActivity, 6)).addBannerLifecycleObserver(this).isAutoLoop(true)
                .setLoopTime(5000L).setOnBannerListener { bean, position ->
                    NavigateManager.toAppActivity(
                        mActivity, (bean as HomeBannerBean).configType, bean.value,
                        trafficSourceTrackBean = TrafficSourceTrackBean("voucher", "centerBanner")
                    )
                }
        }
    }
}
