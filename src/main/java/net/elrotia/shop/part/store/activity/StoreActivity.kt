/*
 * Store page screen: it is opened by route with a store id and an optional traffic source, loads
 * store info through StoreViewModel, and shows three fragments in a ViewPager kept in step with a
 * RadioGroup. As the AppBarLayout scrolls, the toolbar swaps between an expanded search bar and a
 * collapsed name and follow view. LiveData observers in createObserver fill the header, both
 * follow buttons and the voucher icon, and open the share dialog whenever share data arrives.
 * Click handlers require login before following, fetch share data only when none is cached, run
 * in-store searches that record history, and route menu items through NavigateManager. EventBus
 * events show the search bar or reload the page after login.
 */
package net.elrotia.shop.part.store.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.NumberUtils
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.db.SearchHistoryDbViewModel
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import com.elrotia.widgets.share.GShareDataBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.event.StoreSearchEvent
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.databinding.ActivityStoreBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goodsdetails.bean.Store
import net.elrotia.shop.part.store.StoreVoucherListDialogFragment
import net.elrotia.shop.part.store.adapter.StoreFragmentAdapter
import net.elrotia.shop.part.store.fragment.StoreCategoryFragment
import net.elrotia.shop.part.store.fragment.StoreHomeFragment
import net.elrotia.shop.part.store.fragment.StoreProductsFragment
import net.elrotia.shop.part.store.model.StoreViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

@Route(path = "/store/storeActivity")
class StoreActivity : BaseAppActivity<StoreViewModel, ActivityStoreBinding>() {
    /**
     * Stays 0 when the extra is absent; every store request, follow, share and in-store search
     * uses this id.
     */
    @JvmField
    @Autowired(name = "storeId")
    var storeId: Long = 0

    /**
     * When this is null, each navigation and search passes a default TrafficSourceTrackBean built
     * with "store" instead.
     */
    @JvmField
    @Autowired(name = "trafficSourceIntentKey")
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_store
    }

    /**
     * No MaterialToolbar is supplied; the header is built from the layout's own views such as
     * clToolbar and llStoreSearch.
     */
    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    private val searchHistoryDbViewModel: SearchHistoryDbViewModel by viewModels()

    private val shareViewModel: ShareViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The event is tagged with this class's simple name so subscribers can tell which screen
        // the change came from.
        EventBus.getDefault().post(ConfigurationChangedEvent(StoreActivity::class.java.simpleName, newConfig))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so storeId and trafficSourceTrackBean are already
        // set during any setup that super.onCreate performs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * One popup instance is created per activity and reused for every menu click.
     */
    private val menuPopupWindow = MenuPopupWindow()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        // List order fixes the page index: 0 home, 1 products, 2 category. The radio listeners
        // below map a page index to the RadioGroup child at the same position, so both orders must
        // match.
        val fragments: MutableList<Fragment> = mutableListOf(StoreHomeFragment(), StoreProductsFragment(), StoreCategoryFragment())
        val adapter = StoreFragmentAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count keeps all three pages alive when they are off-screen.
        mDataBinding.viewPager.offscreenPageLimit = fragments.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Of the three fragments, only StoreProductsFragment is told when its page is
            // selected.
            override fun onPageSelected(position: Int) {
                val fragment = fragments[position]
                if (fragment is StoreProductsFragment) {
                    fragment.onPageSelected()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        setClickListener()
        // The first load uses STATUS_LOADING, as does the LoadPage retry; background refreshes
        // elsewhere use NO_LOADING.
        mViewModel.getStoreInfo(storeId, RequestLoadingType.STATUS_LOADING)
        // The keyboard stays hidden on entry; it only appears through showSearchBar.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val black = ContextCompat.getColor(this, R.color.data_black_150000)
        mDataBinding.ivStoreMenu.setColorFilter(black, PorterDuff.Mode.SRC_IN)

    }

    private fun setClickListener() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // This button and tvStoreFollowStatus1 share the same logic. When needToLogin() is true,
        // no follow request is sent, and the isFollowData observer restyles both buttons.
        mDataBinding.tvStoreFollowStatus.setOnClickListener {
            if (!UserManager.needToLogin()) {
                mViewModel.storeFollow(storeId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDataBinding.ivVouchers.setOnClickListener {
            val dialogFragment = StoreVoucherListDialogFragment()
            dialogFragment.show(supportFragmentManager, "store vouchers")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDataBinding.tvStoreFollowStatus1.setOnClickListener {
            if (!UserManager.needToLogin()) {
                mViewModel.storeFollow(storeId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The menu is rebuilt on each click with five entries, all of type 4. Each entry's value
        // string, together with its type, is handed to NavigateManager to pick the target screen.
        mDataBinding.ivStoreMenu.setOnClickListener {
            val menus: MutableList<MenuBean> = arrayListOf()
            menus.add(
                MenuBean(
                    R.mipmap.ic_menu_account,
                    resources.getString(R.string.account),
                    4,
                    "account"
                )
            )
            menus.add(
                MenuBean(
                    R.mipmap.ic_menu_wish_list,
                    resources.getString(R.string.my_wishlist),
                    4,
                    "wishList"
                )
            )
            menus.add(
                MenuBean(
                    R.mipmap.ic_menu_home,
                    resources.getString(R.string.home),
                    4,
                    "home"
                )
            )
            menus.add(
                MenuBean(
                    R.mipmap.ic_menu_message,
                    resources.getString(R.string.message),
                    4,
                    "message"
                )
            )
            menus.add(
                MenuBean(
                    R.mipmap.ic_menu_cart,
                    resources.getString(R.string.shopping_cart),
                    4,
                    "cart"
                )
            )
            menuPopupWindow.showMenuPopupWindow(
                this,
                mDataBinding.ivStoreMenu,
                menus,
                listener = object : PopupWindowItemClickListener {
                    override fun itemClick(position: Int, view: View, menuItem: MenuBean) {
                        val type = menuItem.type
                        val value = menuItem.value
                        NavigateManager.toAppActivity(
                            this@StoreActivity,
                            type,
                            value,
                            trafficSourceTrackBean = trafficSourceTrackBean ?: TrafficSourceTrackBean("store")
                        )
                    }
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // If cached share data has at least one template, the dialog opens at once; otherwise the
        // data is fetched, and the shareData observer opens the dialog when it arrives.
        mDataBinding.ivStoreShare.setOnClickListener {
            val shareBean = shareViewModel.shareData.getValue()
            val shareTemplate = shareBean?.templates
            if (shareBean != null && shareTemplate != null && shareTemplate.isNotEmpty()) {
                showShareDialog(shareBean)
            } else {
                shareViewModel.getShareData("Store", storeId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Retrying from the load page repeats the initial request, including its loading status.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getStoreInfo(storeId, RequestLoadingType.STATUS_LOADING)
            }
        })
        mDataBinding.tvContactSeller.setOnClickListener {
            // Nothing happens until store info has loaded, because the chat parameters come from
            // storeInfoData.
            val storeBean = mViewModel.storeInfoData.value
            if (storeBean != null) {
                val paramsBean = MsgStoreBean(
                    storeBean.id.toString(),
                    storeBean.status,
                    storeBean.name,
                    storeBean.storeIcon
                )
                PageJumpUtils.toTalkMessage(paramsBean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A second page listener keeps the RadioGroup in step with swipes. Checking the button
        // fires the RadioGroup listener, which sets currentItem back to the same index.
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The cast requires that every RadioGroup child at a page index is a RadioButton.
                val radiuButton = mDataBinding.radioGroup.getChildAt(position) as RadioButton
                radiuButton.isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The checked id is mapped to a child position, which becomes the page; if no child
        // matches, the page stays where it is.
        mDataBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            for (index in 0 until group.childCount) {
                val btnChild = group.getChildAt(index)
                if (btnChild.id == checkedId) {
                    mDataBinding.viewPager.currentItem = index
                    break
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        // The toolbar collapses once the bar has scrolled past 95% of clStoreInfo's height. For a
        // 400px header the threshold is 380: an offset of -380 stays expanded (380 <= 380), while
        // -381 collapses.
        mDataBinding.scrollerLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = mDataBinding.clStoreInfo.getHeight()
            val changeHeight = scrollRange * 0.95
            updateToolbarState(abs(verticalOffset) <= changeHeight)
        })
        // The IME search action is always consumed by returning true, even for blank input; other
        // actions return false so default handling still applies.
        mDataBinding.etSearch.setOnEditorActionListener { _, actionId, event ->
            // 判断是否是搜索操作
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keywords = mDataBinding.etSearch.text.toString().trim()
                // The keyword is saved to history before navigating, and the default traffic
                // source for this search carries "enterSearch" and the keyword.
                if (keywords.isNotEmpty()) {
                    searchHistoryDbViewModel.insertSearchHistoryIfNotExist(keywords) // 将搜索关键词添加到数据库中
                    GoodsListActivity.startKeywordsGoodsListActivity(this, keywords, storeId_ = storeId, mDataBinding.clToolbar, trafficSourceTrackBean = trafficSourceTrackBean ?: TrafficSourceTrackBean("store", "enterSearch", keywords))
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The small search icon is visible only in the collapsed state; tapping it expands the
        // header and focuses the field.
        mDataBinding.ivSmallSearch.setOnClickListener {
            //收回的
            showSearchBar()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // This runs the same steps as the keyboard search action, so both paths record history and
        // open GoodsListActivity alike.
        mDataBinding.ivHomeSearch.setOnClickListener {
            //显示的
            val keywords = mDataBinding.etSearch.text.toString().trim()
            if (keywords.isNotEmpty()) {
                searchHistoryDbViewModel.insertSearchHistoryIfNotExist(keywords) // 将搜索关键词添加到数据库中
                GoodsListActivity.startKeywordsGoodsListActivity(this, keywords, storeId_ = storeId, mDataBinding.clToolbar, trafficSourceTrackBean = trafficSourceTrackBean ?: TrafficSourceTrackBean("store", "enterSearch", keywords))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showShareDialog(shareData: ShareBean?) {
        // The message text comes from the first "message" template whose textEn is non-empty;
        // otherwise a fixed English message is used.
        val linkDefault = shareData?.templates?.firstOrNull { it.code == "message" }?.textEn?.takeIf { it.isNotEmpty() }
            ?: "\uD83C\uDF1F Check out this amazing store! \uD83D\uDE0D Click the link and see why everyone’s raving about it! \uD83D\uDE80\uD83D\uDED2\n"
        // The link comes from the first non-empty "link" template and falls back to the store URL
        // built from storeId.
        val link = shareData?.templates?.firstOrNull { it.code == "link" }?.textEn?.takeIf { it.isNotEmpty() } ?: HttpConstant.getStoreUrl(storeId)
        val storeBean = mViewModel.storeInfoData.value
        val shareThing = "${storeBean?.name} \n"
        // Every "link" template becomes a share channel, so a template list with several link
        // entries yields several channels; null templates give null channels.
        val channels = shareData?.templates?.filter { it.code == "link" }?.map { element ->
            GShareDataBean.ShareLinkChannelBean(
                code = element.code,
                textEn = element.textEn,
                channel = element.channel
            )
        }?.toMutableList()
        val shareDataBean = GShareDataBean.GShareDataItemBean(linkDefault, "", link, channels)

        val dialogFragment = CustomShareDialogFragment.newInstance(
            shareData = shareDataBean,
            shareType = "shareStore",
            title = shareThing,
            image = storeBean?.storeIcon,
            direction = 0
        )
        dialogFragment.show(supportFragmentManager, "store share dialog")
    }

    /**
     * 恢复Behavior的状态
     */
    fun resetAppBarOffset() {
        // The cast requires scrollerLayout to sit directly in a CoordinatorLayout. An offset of 0
        // returns the AppBarLayout behavior to fully expanded, matching the state showSearchBar
        // sets next.
        val layoutParams: CoordinatorLayout.LayoutParams =
            mDataBinding.scrollerLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior? = layoutParams.behavior as AppBarLayout.Behavior?
        behavior?.setTopAndBottomOffset(0)
    }

    /**
     * expand 表示展开或者收缩的状态
     */
    fun updateToolbarState(expand: Boolean) {
        // When collapsed, llStoreSearch is INVISIBLE rather than GONE, so it keeps its space while
        // the name, small search icon and follow button appear.
        if (expand) {
            mDataBinding.llStoreSearch.visibility = View.VISIBLE
            mDataBinding.tvStoreName.visibility = View.GONE
            mDataBinding.ivSmallSearch.visibility = View.GONE
            mDataBinding.tvStoreFollowStatus.visibility = View.GONE
        } else {
            mDataBinding.llStoreSearch.visibility = View.INVISIBLE
            mDataBinding.tvStoreName.visibility = View.VISIBLE
            mDataBinding.ivSmallSearch.visibility = View.VISIBLE
            mDataBinding.tvStoreFollowStatus.visibility = View.VISIBLE
        }
    }

    override fun createObserver() {
        // Each new store info rebinds the whole header. authType 1 shows the official badge and 2
        // the authorized badge; any other value shows neither.
        mViewModel.storeInfoData.observe(this) { storeBean ->
            ImageBindingAdapter.loadImageUrl(mDataBinding.ivStoreLogo, storeBean.storeIcon)
            mDataBinding.tvStoreName.text = storeBean.name
            mDataBinding.tvStoreName1.text = storeBean.name
            mDataBinding.tvOfficialIcon.visibility = if (storeBean.authType == 1) View.VISIBLE else View.GONE
            mDataBinding.tvAuthorizedStore.visibility = if (storeBean.authType == 2) View.VISIBLE else View.GONE
            // Follower and comment counts go through NumberUtils.getNumberLimit before formatting;
            // the product count is formatted as it is.
            mDataBinding.tvStoreFollow.text = String.format(getString(R.string.store_total_follow), NumberUtils.getNumberLimit(storeBean.follows.toLong()))
            mDataBinding.tvStoreTotal.text = String.format(getString(R.string.store_total_products), storeBean.products)
            mDataBinding.tvPreferredStore.visibility = if (storeBean.tags?.contains("store_preferred") == true) View.VISIBLE else View.GONE
            mDataBinding.tvStoreScore.text = String.format(getString(R.string.store_score), storeBean.starRating.toString(), NumberUtils.getNumberLimit(storeBean.commentNum))
        }
        // The voucher icon is hidden for both a null list and an empty one.
        mViewModel.storeVouchersData.observe(this) { vouchersBean ->
            mDataBinding.ivVouchers.visibility = if (vouchersBean.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Both follow buttons always get the same background and label for a given follow state.
        mViewModel.isFollowData.observe(this) { isFollow ->
            mDataBinding.tvStoreFollowStatus.setBackgroundResource(if (isFollow) R.drawable.shape_btn_store_followed else R.drawable.shape_btn_store_follow_normal)
            mDataBinding.tvStoreFollowStatus.text = if (isFollow) "Following" else "Follow"
            mDataBinding.tvStoreFollowStatus1.setBackgroundResource(if (isFollow) R.drawable.shape_btn_store_followed else R.drawable.shape_btn_store_follow_normal)
            mDataBinding.tvStoreFollowStatus1.text = if (isFollow) "Following" else "Follow"
        }
        // After a voucher is earned, store info is reloaded without a loading indicator so the
        // header refreshes quietly.
        mViewModel.earnVoucherData.observe(this) {
            mViewModel.getStoreInfo(storeId, RequestLoadingType.NO_LOADING)
        }
        // Every emission opens a dialog; this completes the fetch that a share click starts when
        // no data is cached.
        shareViewModel.shareData.observe(this) {
            showShareDialog(it)
        }
    }

    /**
     * Switching the page this way also checks the matching radio button through the page listener.
     */
    public fun setCurrentItem(index: Int) {
        mDataBinding.viewPager.setCurrentItem(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun storeSearch(event: StoreSearchEvent) {
        lifecycleScope.launch {
            delay(500)
            showSearchBar()
        }
    }

    fun showSearchBar() {
        // Focus is requested before showSoftInput so the keyboard targets etSearch. The
        // AppBarLayout offset is then reset and the expanded toolbar forced, since scrollTo alone
        // may not change the behavior's offset.
        mDataBinding.scrollerLayout.scrollTo(0, 0)
        mDataBinding.etSearch.requestFocus()
        //---------------------------------------------------显示键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mDataBinding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        resetAppBarOffset()
        updateToolbarState(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginOrLogout(event: LogoutEvent) {
        if (event.isLogin) {
            mViewModel.getStoreInfo(storeId, RequestLoadingType.NO_LOADING)
        }
    }

    /**
     * "store" is the screen name reported for view tracking.
     */
    override fun viewScreenTrack(): String {
        return "store"
    }

    /**
     * Returning true opts this activity into EventBus, so storeSearch and userLoginOrLogout can
     * receive events.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }
}
