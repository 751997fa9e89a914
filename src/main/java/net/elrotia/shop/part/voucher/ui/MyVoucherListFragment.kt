/*
 * Shows the user's vouchers as a paged list, loading pages through VoucherMineListViewModel, or a
 * login prompt when no user is signed in. Each list state reaching observe goes to
 * updateRemainingSeconds, which gives vouchers ending today a seconds countdown and starts one
 * shared CountDownTimer. That timer calls tickCountdown every second to lower each positive
 * remainingSecond and redraw its row. onDestroyView cancels the timer. Logout and
 * UpdateMyVoucherEvent events both reload from the first page.
 */
package net.elrotia.shop.part.voucher.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.voucher.adapter.MyVoucherListAdapter
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.viewmodel.VoucherMineListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyVoucherListFragment : BaseListAppFragment<VoucherMineListViewModel, VoucherMineBean>() {
    /**
     * Null whenever no countdown is running; startCountdown checks it so that only one timer
     * exists at a time.
     */
    var countDownTimer: CountDownTimer? = null
    override fun getAdapter(): MyVoucherListAdapter {
        return MyVoucherListAdapter(arrayListOf())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        if (UserManager.isLogin()) {
            // Page 1 sends -1 as the cursor; each later page sends the voucherId of the last item
            // already in the adapter.
            mViewModel.getVoucherList(if (currentPage == 1) -1 else (listAdapter.data[listAdapter.data.size - 1].voucherId), loadingType)
        } else {
            // When signed out, the load page shows the unlogin hint, and its retry button opens
            // the login page instead of fetching data.
            loadPage?.setNetErrorState(getString(R.string.voucher_unlogin_hint))
            loadPage?.setTryAgainButtonText("Log in")
            loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
                override fun onGetData(view: View) {
                    PageJumpUtils.toLogin()
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tapping tv_to_use opens the voucher's target through NavigateManager, tagged with an
        // accountCenter/voucher traffic source and the voucher name.
        listAdapter.addChildClickViewIds(R.id.tv_to_use)
        listAdapter.setOnItemChildClickListener { _, _, position -> onUseVoucherClick(listAdapter.data[position]) }
    }

    private fun onUseVoucherClick(mVoucherMineBean: VoucherMineBean) {
        NavigateManager.onVoucherNavigator(mActivity, mVoucherMineBean, TrafficSourceTrackBean("accountCenter", "voucher", mVoucherMineBean.name))
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * After logout this reloads page 1, which now takes the signed-out branch of getDataList and
     * shows the login prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutEvent(eventData: LogoutEvent?) {
        getDataList(1, RequestLoadingType.STATUS_LOADING)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<VoucherMineBean, BaseViewHolder>, child: View, position: Int, item: VoucherMineBean) {


    }

    /**
     * The timer runs for Long.MAX_VALUE ms, so in practice it never finishes; it ticks every 1000
     * ms until stopCountdown cancels it.
     */
    private fun startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tickCountdown()
                }

                override fun onFinish() {
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Clearing the reference lets a later startCountdown create a new timer.
     */
    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateRemainingSeconds(t: ListRefreshUiState<VoucherMineBean>) {
        if (!t.listData.isNullOrEmpty()) {
            // Uses Africa/Nairobi when there is no country info or it has no time zone.
            val timeZone = UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
            t.listData!!.forEach { v ->
                if (!((v.status == 4) || (v.status == 3) || (v.status == 2)) && v.reasons.isNullOrEmpty() && !v.endDate.isNullOrEmpty()) {
                    val time = TimeUtil.formatNetTimeLong(v.endDate, timeZone)
                    if (TimeUtil.isToday(time)) {
                        startCountdown()
                        // Whole seconds by integer division: an end 90,500 ms away gives 90; an
                        // end already past gives zero or less, which tickCountdown skips.
                        v.remainingSecond = ((time - System.currentTimeMillis()) / 1000)
                        listAdapter.notifyItemChanged(listAdapter.getItemPosition(v))
                    }
                }
            }
        }
    }

    /**
     * The base class handles the new list state first; the vouchers are then checked for today's
     * countdowns.
     */
    override fun observe(listState: ListRefreshUiState<VoucherMineBean>) {
        super.observe(listState)
        updateRemainingSeconds(listState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks when the view is destroyed.
        stopCountdown()
    }

    private fun tickCountdown() {
        // Each tick lowers every positive remainingSecond by one and redraws that row. A voucher
        // at 1 reaches 0 and then stays unchanged.
        if (listAdapter.data.firstOrNull { it.remainingSecond > 0 } != null) {
            listAdapter.data.forEachIndexed { index, t ->
                if (t.remainingSecond > 0) {
                    // Row position is the data index plus the header count, because headers come
                    // before the data rows.
                    t.remainingSecond--
                    listAdapter.notifyItemChanged(index + listAdapter.headerLayoutCount)
                }
            }
        }
    }

    /**
     * Any posted UpdateMyVoucherEvent reloads page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMyVoucher(event: UpdateMyVoucherEvent) {
        getDataList(1, RequestLoadingType.STATUS_LOADING)
    }

    override fun viewScreenTrack(): String {
        // Screen name for view tracking.
        return "voucherList"
    }
}
