/*
 * Shows the shopping cart and a recommended-goods list beneath it. loadCart asks CartViewModel for
 * cart data. The cartData observer then binds store and promotion data onto each item, moves
 * invalid items into a separate list and updates the toolbar count, the checkout bar and the empty
 * views. User actions such as checking, changing counts, deleting, moving to the wishlist and
 * checking out go to CartViewModel, and its failure and change LiveData call loadCart again. The
 * first cartData after a forced load requests page 1 of recommendations, and load-more fetches
 * further pages. EventBus events for login, payment, cart additions and configuration changes
 * force reloads or a new span count.
 */
package net.elrotia.shop.part.main.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.event.AddShoppingCartItemEvent
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.event.PayNowStatusEvent
import net.elrotia.shop.event.UpdateRecommendEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.databinding.FragmentCartBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.CartChangedCallback
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.adapter.CartInvalidRvAdapter
import net.elrotia.shop.part.main.adapter.CartStoreRvAdapter
import net.elrotia.shop.part.main.bean.CartMoveToWishlistRequestItemBean
import net.elrotia.shop.part.main.bean.CartNetBean
import net.elrotia.shop.part.main.bean.CartPromotionInfoBean
import net.elrotia.shop.part.main.bean.CartStoreBean
import net.elrotia.shop.part.main.bean.CartStoreItemBean
import net.elrotia.shop.part.main.dialog.CartGiftsDialogFragment
import net.elrotia.shop.part.main.dialog.CartPromotionDialogFragment
import net.elrotia.shop.part.main.dialog.CartVoucherListDialogFragment
import net.elrotia.shop.part.main.viewmodel.CartViewModel
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.utils.SafeStaggeredGridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 购物车列表页 */

const val CART_COUNT_KEY = "cart_count_key"

/**
 * The base class supplies mViewModel, mDataBinding and mActivity. createObserver wires the
 * LiveData, and initView builds both lists and the listeners.
 */
class CartFragment : BaseAppFragment<CartViewModel, FragmentCartBinding>() {


    /**
     * Read from arguments in initView. A value of -1 loads the cart right away and stops onResume
     * from leaving edit mode; other values wait for setUserVisibleHint.
     */
    private var index: Int = 0
    /**
     * Set to true at the end of initView and to false in onDestroyView. setUserVisibleHint,
     * onResume and updateRecommendEvent check it before touching views or loading.
     */
    private var viewInitialized: Boolean = false


    /**
     * 是否需要初始化加载数据
     */
    private var needsInitialLoad = true

    /**
     * Registers every LiveData observer. The cartData observer does most of the work and mutates
     * the delivered CartNetBean in place before handing its stores to the adapter.
     */
    override fun createObserver() {
        mViewModel.cartData.observe(this) {
            // cartInfoLoaded is reset only by loadCart(force = true), so just the first cartData
            // after a forced load requests recommendations. At this point cartData.value already
            // holds the new data, and invalid items have not yet been removed.
            if (!mViewModel.cartInfoLoaded) {
                //推荐
                recommendViewModel.getRecommends(5, categoryIds = getLatestCategoryIds())
                mViewModel.cartInfoLoaded = true
            }
            mDataBinding.refreshLayout.finishRefresh()
            // Counts every item in every store before updateInvalidItems removes invalid ones, so
            // the title includes them. For example, stores holding 2 and 3 items give "(5)".
            var count = 0
            it.stores?.forEach { store ->
                //店铺选中状态
                store.isChecked = store.items?.find { !it.checked } == null
                //cart count
                count += store.items?.size ?: 0
                // Copies the store id and status onto each item, so each item carries its store's
                // values.
                store.items?.forEach { item ->
                    item.storeId = store.storeId
                    item.storeStatus = store.status
                    // An item is bound only when its promotionId is positive and the cart has
                    // promotions. If no promotion has that id, promotionInfo becomes null.
                    if (item.promotionId > 0 && !it.promotions.isNullOrEmpty()) { //绑定promotion information
                        item.promotionInfo =
                            it.promotions?.find { promotion -> promotion.promotionId == item.promotionId }
                    }
                }
            }
            if (count >= 0) {
                mDataBinding.toolbar.title =
                    "${resources.getString(R.string.shopping_cart)}(${count})"
            }
            //保存购物车数量
            MMKVManager.saveInt(CART_COUNT_KEY, count)
            //通知购物车数量更新
            EventBus.getDefault().post(AddShoppingCartItemEvent())
            //是否显示空
            mDataBinding.cartEmptyLayout.visibility =
                if (it.stores.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Removes invalid items and stores from it.stores in place, before the adapter
            // receives the list. That is why store checked states are computed again afterwards.
            // cartEmptyLayout was decided above from the unfiltered list.
            updateInvalidItems(it.stores)
            //店铺选中状态
            it.stores?.forEach { store ->
                //店铺选中状态
                store.isChecked = store.items?.find { !it.checked } == null
            }
            //cart  item
            cartStoreRvAdapter.setList(it.stores)
            //按钮
            updateCheckoutSummary(it)
            // The cart list, bottom bar and edit button use the list after invalid stores have
            // been removed.
            mDataBinding.rvCartGoods.visibility =
                if (it.stores.isNullOrEmpty()) View.GONE else View.VISIBLE
            mDataBinding.cartBottomLayout.visibility =
                if (it.stores.isNullOrEmpty()) View.GONE else View.VISIBLE
            mDataBinding.tvEdit.visibility =
                if (it.stores.isNullOrEmpty()) View.GONE else View.VISIBLE
            cartLoadPending = false
        }

        // The select-all handler and the adapter change checked states and counts locally before
        // the request. Reloading on failure puts the server's state back in place.
        mViewModel.countChangedFailData.observe(this) { loadCart() }
        mViewModel.checkChangedFailData.observe(this) { loadCart() }
        mViewModel.promotionChangedData.observe(this) {
            loadCart()
        }
        //编辑按钮 观察
        mViewModel.isEditData.observe(this) { isEdit ->
            mDataBinding.tvEdit.text = resources.getString(if (isEdit) R.string.done else R.string.edit)
            mDataBinding.cartBottomLayout.setDisplayModel(isEdit)
            cartStoreRvAdapter.isEdit(isEdit)
        }

        //Promotion商品详情
        mViewModel.promotionGoodsData.observe(this) { data ->
            val cartData = mViewModel.cartData.value
            // Each promotion returned for one cart item takes its text from the cart-level
            // promotion with the same id. It is marked as checked when that promotion's
            // participator list contains this cartId.
            data.promotions?.forEach { promotionUiBean ->
                val oldInfo =
                    cartData?.promotions?.find { it.promotionId == promotionUiBean.promotionId }
                promotionUiBean.text = oldInfo?.text
                promotionUiBean.isCheck = oldInfo?.participator?.contains(data.cartId) == true
            }
            cartData?.stores?.forEach { store -> store.items?.find { data.cartId == it.cartId } }
            // The dialog opens only for a non-empty list. The discount listener gets both this
            // fragment and the request data.
            if (!data.promotions.isNullOrEmpty()) {
                val dialogFragment =
                    CartPromotionDialogFragment.newInstance(data.promotions as ArrayList<CartPromotionInfoBean>)
                dialogFragment.show(mActivity.supportFragmentManager, "cart promotion")
                dialogFragment.discountChangedListener = CartDiscountChangedListener(this, data)
            }
        }
        //结算
        mViewModel.checkOutData.observe(this) {
            // A successful result opens the order-details page. The checkout is tracked whether it
            // succeeds or fails.
            if (it.status) {
                IntentController.toPlaceOrderDetailsActivity(
                    mActivity, it.preDetailsNetBean, 1
                )
            }
            TrackManager.checkOutTrack(mDataBinding.cartBottomLayout, it.status, it.code.toString(), it.message)
        }

        //推荐
        recommendViewModel.recommendsData.observe(this) {
            // Closes the load-more state either way. The title is shown on each response and
            // hidden only when a refresh fails or returns nothing.
            mDataBinding.refreshLayout.finishLoadMore(it.isSuccess)
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE
            val trackBean = TrafficSourceTrackBean("cart", "recommend")
            // A refresh replaces the list and a later page appends to it. hasMore alone decides
            // whether load-more stays enabled.
            if (it.isSuccess && !it.isEmpty) {
                //成功且有数据
                if (it.isRefresh) {
                    recommendAdapter.setList(GoodsInfo.translateRecommend(it.listData!!, trackBean))
                } else {
                    recommendAdapter.addData(GoodsInfo.translateRecommend(it.listData!!, trackBean))
                }
                //还有更多数据
                mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            } else {
                //没有数据
                if (it.isRefresh) {
                    mDataBinding.tvRecommendTitle.visibility = View.GONE
                }
                mDataBinding.refreshLayout.setEnableLoadMore(false)
            }
        }

        //Arrival Reminders
        mViewModel.isSubscribingData.observe(this) {
            // invalidAdapter exists only after some cart load had invalid items. The first row
            // with the same skuId gets the new reminder flag and is redrawn. The toast appears
            // even when no row matched.
            if (invalidAdapter != null) {
                val indexOfFirst = invalidAdapter!!.data.indexOfFirst { item ->  item.skuId == it.skuId }
                if (indexOfFirst >= 0) {
                    invalidAdapter!!.data[indexOfFirst].isArrivalReminder =  it.isSubscribing
                    invalidAdapter!!.notifyItemChanged(indexOfFirst)
                }
                if(it.isSubscribing){
                    ToastUtil.toast("Notification set successfully!")
                }else{
                    ToastUtil.toast("Cancelled successfully.")
                }
            }
        }


    }

    /**
     * Assigned in setupRecommendList, which initView runs.
     */
    private lateinit var recommendAdapter: RecommendGoodsListAdapter
    /**
     * Scoped to this fragment. Its mCurrentPage is set to 1 by forced loads and
     * updateRecommendEvent and is incremented by load-more.
     */
    private val recommendViewModel: RequestRecommendListViewModel by viewModels()


    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar


    /**
     * The index passes through the fragment arguments so that initView can read it back.
     */
    companion object {
        @JvmStatic
        fun newInstance(index: Int): CartFragment {
            return CartFragment().apply {
                val bundle = Bundle()
                bundle.putInt("index", index)
                arguments = bundle
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when there are no arguments.
        index = arguments?.getInt("index") ?: 0
        super.initView(savedInstanceState)
        // Must be created before setupRecommendList and setupCartList, because both register
        // trackers or click callbacks that use this lateinit field.
        exposureManager = MultiExposureManager(this)
        // With index -1 the cart loads at once. Otherwise the first load happens in
        // setUserVisibleHint.
        if (index == -1) {
            loadCart(true, RequestLoadingType.STATUS_LOADING)
        }
        mDataBinding.tvLoginGuide.visibility =
            if (UserManager.isLogin()) View.GONE else View.VISIBLE

        // 设置推荐列表
        setupRecommendList()
        //异常页面重新请求
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            // The retry on the error page forces a full reload with the status loading view.
            override fun onGetData(view: View) {
                loadCart(true, RequestLoadingType.STATUS_LOADING)
            }
        })//购物车列表

        setupCartList()
        setListener()
        // Set only after the lists and listeners exist, so the visibility and resume callbacks
        // never reach uninitialized adapters.
        viewInitialized = true

        // The lambdas read the adapters' current data each time the tracker checks. The
        // invalid-goods tracker falls back to an empty list and zero headers while invalidAdapter
        // is still null.
        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvCartGoods,
            { cartStoreRvAdapter.data },
            { cartStoreRvAdapter.headerLayoutCount },
            TrafficSourceTrackBean("cart"),
            true
        )
        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvInvalidGoods,
            { invalidAdapter?.data ?: emptyList() },
            { invalidAdapter?.headerLayoutCount ?: 0 },
            TrafficSourceTrackBean("cart"),
            true
        )
    }

    /**
     * Sets up the staggered recommend grid, its paging and refresh listeners, and its exposure
     * tracker.
     */
    private fun setupRecommendList() {
        // Load-more stays off until a recommend response enables it through hasMore.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        val configuration = resources.configuration
        // The span count comes from the current configuration. configurationChangedEvent
        // recalculates it later.
        val spanCount = calculateSpanCount(configuration)

        SafeStaggeredGridLayoutManager.setupSafeLayoutManager(
            mDataBinding.rvRecommend,
            spanCount,
            RecyclerView.VERTICAL
        )

        mDataBinding.rvRecommend.addItemDecoration(StaggeredItemDecoration())
        // A click marks the item as clicked in the tracker whose id is built from this fragment
        // and rvRecommend's id. Any exception from the tracker is ignored.
        recommendAdapter = RecommendGoodsListAdapter(
            arrayListOf(),
            null,
            true,
            TrafficSourceTrackBean("cart", "recommend")
        ) { exposureId ->
            try {
                exposureManager.markClickedItem(
                    MultiExposureManager.generateTrackerId(this, mDataBinding.rvRecommend.id.toString()),
                    exposureId
                )
            } catch (e: Exception) {
            }
        }
        mDataBinding.rvRecommend.adapter = recommendAdapter

        // The page is incremented before the request. For example, after page 1 the next request
        // asks for page 2.
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            recommendViewModel.mCurrentPage += 1
            recommendViewModel.getRecommends(5, categoryIds = getLatestCategoryIds())
        }
        // Pull-to-refresh forces a cart reload. Because cartInfoLoaded is reset, the resulting
        // cartData also requests page 1 of recommendations.
        mDataBinding.refreshLayout.setOnRefreshListener {
            loadCart(true)
        }

        // On each scroll, once the recommend list's top reaches or passes the top of the screen (Y
        // <= 0) and the helper reports gaps, its item decoration insets are marked dirty.
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, _, _, _ ->
            val location = IntArray(2)
            mDataBinding.rvRecommend.getLocationOnScreen(location)

            // 获取到RecyclerView在屏幕中的Y坐标
            val recyclerViewY = location[1]
            if (recyclerViewY <= 0) {
                if (SafeStaggeredGridLayoutManager.safeCheckForGaps(mDataBinding.rvRecommend.layoutManager)) {
                    SafeStaggeredGridLayoutManager.safeMarkItemDecorInsetsDirty(mDataBinding.rvRecommend)
                }
            }
        }

        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvRecommend,
            { recommendAdapter.data },
            { recommendAdapter.headerLayoutCount },
            TrafficSourceTrackBean("cart", "recommend"),
            true
        )
    }

    /**
     * Wires the edit toggle and the bottom bar buttons. Each click is tracked once, either at the
     * end or before an early return.
     */
    private fun setListener() {
        mDataBinding.tvEdit.setOnClickListener {
            //Edit
            mViewModel.isEditData.value = !mViewModel.isEditData.value
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //按钮
        mDataBinding.cartBottomLayout.clickListener = View.OnClickListener { view ->
            when (view.id) {
                // The target state is the opposite of the bar's current checkbox state. Only items
                // whose state actually changes are sent. For example, if the bar is unchecked and
                // A is checked while B is not, the target is checked, and only B is sent.
                R.id.cb_check_all -> {
                    val goods = mutableListOf<CartStoreItemBean>()
                    cartStoreRvAdapter.data.forEachIndexed { index, storeBean ->
                        storeBean.isChecked = !mDataBinding.cartBottomLayout.isChecked
                        storeBean.items?.forEach { itemBean ->
                            if (itemBean.checked != !mDataBinding.cartBottomLayout.isChecked) {
                                goods.add(itemBean)
                            }
                            itemBean.checked = !mDataBinding.cartBottomLayout.isChecked
                        }
                        cartStoreRvAdapter.notifyItemChanged(index)
                    }
                    if (goods.isNotEmpty()) {
                        mViewModel.checkChanged(goods, RequestLoadingType.DIALOG_LOADING)
                    }
                }

                // checkedItems is captured at click time, so the confirm dialog sends the
                // selection as it was when the button was pressed. Each request item carries the
                // item's traffic-source fields.
                R.id.tv_to_wish -> {
                    //Move to wish
                    val checkedItems = getCheckedItems()
                    if (checkedItems.isEmpty()) {
                        ToastUtil.toast("You haven't selected any items yet.")
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return@OnClickListener
                    }
                    CommonAlertDialog.newInstance(
                        "",
                        resources.getString(R.string.move_to_wish_list)
                    ).apply {
                        show(this@CartFragment.mActivity.supportFragmentManager, "move to wishlist")
                        setOnPositiveClickListener {
                            val request = mutableListOf<CartMoveToWishlistRequestItemBean>()
                            checkedItems.forEach {
                                request.add(
                                    CartMoveToWishlistRequestItemBean(
                                        it.cartId,
                                        it.listingId,
                                        it.internalLatestTrafficSourceModule,
                                        it.internalLatestTrafficSourceType,
                                        it.insideLatestTrafficSourceValue
                                    )
                                )
                            }
                            this@CartFragment.mViewModel.moveToWishlist(request)
                            dismiss()
                        }
                    }
                }

                // After confirmation, the cart ids of all checked items are sent in one delete
                // call.
                R.id.tv_remove -> {
                    //Delete
                    val checkedItems = getCheckedItems()
                    if (checkedItems.isEmpty()) {
                        ToastUtil.toast("You haven't selected any items yet.")
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return@OnClickListener
                    }
                    CommonAlertDialog.newInstance(
                        "",
                        resources.getString(R.string.shopcart_detele_item)
                    ).apply {
                        show(this@CartFragment.mActivity.supportFragmentManager, "remove carts")
                        setOnPositiveClickListener {
                            val cartIds = checkedItems.map { it.cartId }.toMutableList()
                            this@CartFragment.mViewModel.delete(cartIds)
                            dismiss()
                        }
                    }
                }

                // Checkout stops when nothing is selected or the user must log in. Items with
                // mixed prepayment states need confirmation first. Every stop is tracked with its
                // own reason.
                R.id.tv_check_out -> {
                    TrackManager.appClick(view, "clickCheckOut")
                    //Check out
                    val checkedItems = getCheckedItems()
                    if (checkedItems.isEmpty()) {
                        ToastUtil.toast(getString(R.string.Please_choose_item))
                        TrackManager.checkOutTrack(view, false, "check", getString(R.string.Please_choose_item))
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return@OnClickListener
                    }
                    // True when every checked item's prepayment state equals the first item's,
                    // with null equal to null. For example, [1, 1] gives true and [1, null] gives
                    // false, which leads to the dialog.
                    val prepaymentState = checkedItems.all { it.prepayment?.state == checkedItems[0].prepayment?.state }
                    // When this returns true, checkout ends here and is tracked as "login".
                    if (UserManager.needToLogin(true, true)) {
                        TrackManager.checkOutTrack(view, false, "login", "Not logged in")
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)

                        return@OnClickListener
                    }
                    if (prepaymentState) {
                        mViewModel.checkOut(checkedItems)
                    } else {
                        CommonAlertDialog.newInstance(
                            "",
                            resources.getString(R.string.shopping_cart_checkout_hint2),
                            resources.getString(R.string.str_continue),
                            "Look Again"
                        ).apply {
                            show(this@CartFragment.mActivity.supportFragmentManager, "cart prepaid")
                            setOnPositiveClickListener {
                                this@CartFragment.mViewModel.checkOut(checkedItems)
                                dismiss()
                            }
                            setOnNegativeClickListener { negativeView ->
                                dismiss()
                                TrackManager.checkOutTrack(
                                    negativeView,
                                    false,
                                    "cancel",
                                    "click prepayment cart dialog <Look Again>"
                                )
                            }
                        }
                    }
                }
            }
            // Reached by every branch that does not return early. The early-return branches track
            // the click themselves.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }
    }

    private lateinit var cartStoreRvAdapter: CartStoreRvAdapter
    /**
     * Created in initView before either list setup runs.
     */
    lateinit var exposureManager: MultiExposureManager

    /**
     * Builds the store list adapter and routes its item callbacks to CartViewModel. Store header
     * clicks are handled here.
     */
    private fun setupCartList() {
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)

        // An empty list of changed items is not sent. Count changes and single deletes go straight
        // to the view model.
        cartStoreRvAdapter = CartStoreRvAdapter(
            arrayListOf(),
            false,
            object : CartChangedCallback {
                override fun checkChanged(goods: List<CartStoreItemBean>) {
                    if (goods.isNotEmpty()) mViewModel.checkChanged(goods)
                }

                override fun countChanged(goods: CartStoreItemBean) {
                    mViewModel.countChanged(goods)
                }


                override fun delete(goods: CartStoreItemBean) {
                    mViewModel.delete(goods)
                }

                // The gifts dialog opens only when the item has gift activities.
                override fun giftDetails(goods: CartStoreItemBean) {
                    if (!goods.giftActivities.isNullOrEmpty()) {
                        CartGiftsDialogFragment.newInstance(goods.giftActivities as ArrayList<GiftActivityBean>)
                            .show(mActivity.supportFragmentManager, "cart gifts")
                    }
                }

                // Only requests the data. The promotionGoodsData observer opens the dialog when
                // the result arrives.
                override fun promotionDetails(goods: CartStoreItemBean) {
                    mViewModel.getGoodsPromotionAllList(goods.cartId)
                }
            }
        ) { cartItem ->
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(this, mDataBinding.rvCartGoods.id.toString()),
                cartItem.exposureId
            )
        }
        mDataBinding.rvCartGoods.layoutManager = LinearLayoutManager(mActivity)
        divider.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.shape_divider_10, null)!!)
        mDataBinding.rvCartGoods.addItemDecoration(divider)
        mDataBinding.rvCartGoods.adapter = cartStoreRvAdapter


        cartStoreRvAdapter.addChildClickViewIds(
            R.id.tv_store_name,
            R.id.cb_check_store,
            R.id.tv_store_voucher
        )
        // position indexes the adapter data directly, so each click acts on the store shown in
        // that row.
        cartStoreRvAdapter.setOnItemChildClickListener { _, view, position ->
            val item = cartStoreRvAdapter.data[position]
            when (view.id) {
                R.id.tv_store_name -> {  //店铺
                    PageJumpUtils.toStore(item.storeId)

                }

                // Flips the store and sets each of its items to match. Unlike select-all, it sends
                // all of the store's items, not only the ones that changed.
                R.id.cb_check_store -> {  //全选店铺
                    item.isChecked = !item.isChecked
                    item.items!!.forEach { itemBean ->
                        itemBean.checked = item.isChecked
                    }
                    cartStoreRvAdapter.notifyItemChanged(position)
                    if (item.items?.isNotEmpty() == true) mViewModel.checkChanged(item.items!!)
                }

                // The voucher dialog opens only when the store has vouchers.
                R.id.tv_store_voucher -> {   //优惠券
                    if (!item.voucherGens.isNullOrEmpty()) {
                        CartVoucherListDialogFragment.newInstance(item.voucherGens as ArrayList<VoucherCenterBean>)
                            .show(mActivity.supportFragmentManager, "cart voucher")
                    }
                }
            }
        }
    }


    /**
     * Moves unusable items out of each store into a separate invalid-goods list, unchecks them,
     * drops stores with nothing usable left, and builds the invalid list UI.
     */
    private fun updateInvalidItems(stores: MutableList<CartStoreBean>?) {
        val invalidItems = mutableListOf<CartStoreItemBean>()
        stores?.forEach { store ->
            store.items?.forEach { item ->
                if (item.skuStatus != 1 || store.status == 3 || item.stock <= 0) {
                    // An item is invalid when its skuStatus is not 1, its store's status is 3, or
                    // its stock is 0 or less.
                    invalidItems.add(item)
                } //秒杀的数据过时也要显示无效商品
                // An activity of type 1 also makes the item invalid when its status is not 1, when
                // it has ended, or when its inventory values are 0 or less. The containment check
                // keeps an item from being added twice.
                item.activity?.let {
                    if (it.activityType == 1) {
                        if (it.status != 1) {
                            if (item !in invalidItems) invalidItems.add(item)
                        } else {
                            val endTime = it.endTime
                            // End time and current time are both read in the user's time zone. A
                            // negative diff means the end has passed; for example, an end of 10:00
                            // at 10:05 gives a negative diff.
                            val as_ = TimeUtil.formatNetTimeLong(endTime, UserManager.getTimeZone())
                            val diff = as_ - TimeUtil.getCurrentTime(UserManager.getTimeZone())
                            if (diff < 0 || it.inventory <= 0 || it.inventoryStatus <= 0) {
                                if (item !in invalidItems) invalidItems.add(item)
                            }
                        }
                    }
                }
            }
            // invalidItems builds up across stores, so each pass walks all items collected so far.
            // Removing an item from an earlier store does nothing here, and those items are
            // already unchecked, so they are not sent twice.
            val list = mutableListOf<CartStoreItemBean>()
            invalidItems.forEach {
                store.items?.remove(it)
                if (it.checked) {
                    it.checked = false
                    list.add(it)
                }
            }
            //取消选中一次
            if (list.isNotEmpty()) mViewModel.checkChanged(list)

            // A store becomes invalid when no remaining item has skuStatus 1 and positive stock,
            // which includes a store now left empty, or when its status is 3.
            if (store.items?.find { item -> item.skuStatus == 1 && item.stock > 0 } == null || store.status == 3) {
                store.invalid = true
            }
        }
        // This removes stores from the list held in the cartData value itself, so later reads of
        // cartData.value see the filtered list.
        stores?.removeAll { it.invalid }
        // A new adapter is created on each load that has invalid items. invalidAdapter keeps it
        // for the reminder observer and the exposure tracker.
        if (invalidItems.isNotEmpty()) {
            mDataBinding.viewInvalidLine.visibility = View.VISIBLE
            mDataBinding.clInvalid.visibility = View.VISIBLE
            mDataBinding.rvInvalidGoods.visibility = View.VISIBLE
            mDataBinding.rvInvalidGoods.layoutManager = LinearLayoutManager(mActivity)
            val cartInvalidRvAdapter = CartInvalidRvAdapter(invalidItems)
            invalidAdapter = cartInvalidRvAdapter
            mDataBinding.rvInvalidGoods.adapter = cartInvalidRvAdapter
            cartInvalidRvAdapter.setOnItemClickListener { _, _, position ->
                val itemBean = cartInvalidRvAdapter.data[position]
                exposureManager.markClickedItem(
                    MultiExposureManager.generateTrackerId(this, mDataBinding.rvInvalidGoods.id.toString()),
                    itemBean.exposureId
                )
                GoodsDetailNewActivity.startGoodsDetailsActivity(
                    mActivity,
                    itemBean.listingId,
                    itemBean.skuId,
                    TrafficSourceTrackBean(
                        itemBean.internalLatestTrafficSourceModule ?: "cart",
                        itemBean.internalLatestTrafficSourceType,
                        itemBean.insideLatestTrafficSourceValue
                    ),
                    DetailsGoodsInfoIntentParamsBean(
                        itemBean.title,
                        itemBean.salePrice.toInt(),
                        0,
                        itemBean.image
                    )
                )
            }
            cartInvalidRvAdapter.addChildClickViewIds(R.id.tv_similar)
            cartInvalidRvAdapter.addChildClickViewIds(R.id.tv_reminder)
            // The reminder dialog text follows the item's current flag, and confirming asks for
            // the opposite state. The isSubscribingData observer updates the row and shows the
            // toast. Similar-goods opens the item's category list.
            cartInvalidRvAdapter.setOnItemChildClickListener { _, view, position ->
                val itemBean = cartInvalidRvAdapter.data[position]
                if (view.id == R.id.tv_reminder) {
                    //arrival reminders
                    val alertDialog = CommonAlertDialog.newInstance(
                        "",
                        resources.getString(
                            if (itemBean.isArrivalReminder)
                                R.string.cancel_reminders_dialog_content
                            else
                                R.string.arrival_reminders_dialog_content
                        ), resources.getString(R.string.Yes), resources.getString(R.string.No)
                    )
                    alertDialog.setOnPositiveClickListener {
                        mViewModel.arrivalReminders(!itemBean.isArrivalReminder, itemBean.skuId)
                        alertDialog.dismiss()
                    }
                    alertDialog.show(mActivity.supportFragmentManager, "arrival reminders dialog")
                } else if (view.id == R.id.tv_similar) {
                    //goto similar
                    GoodsListActivity.startBackendCategoryGoodsListActivity(
                        mActivity,
                        itemBean.categoryId.toString(),
                        "",
                        TrafficSourceTrackBean(
                            itemBean.internalLatestTrafficSourceModule ?: "cart",
                            itemBean.internalLatestTrafficSourceType ?: "similarProduct",
                            itemBean.categoryId.toString()
                        )
                    )
                }
            }

            // Deletes every row in this invalid adapter after confirmation.
            mDataBinding.tvInvalidDelete.setOnClickListener {
                showDeleteInvalidDialog(cartInvalidRvAdapter)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }

        } else {
            mDataBinding.viewInvalidLine.visibility = View.GONE
            mDataBinding.clInvalid.visibility = View.GONE
            mDataBinding.rvInvalidGoods.visibility = View.GONE
        }
    }

    /**
     * This fragment posts AddShoppingCartItemEvent from its cartData observer. Here a reload
     * happens only when isAddCart is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addShoppingCartItemEvent(event: AddShoppingCartItemEvent) {
        if (event.isAddCart) {
            loadCart(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // Reacts only after the view is created and only to events from MainV3Activity. It
        // recalculates the recommend span count and requests a new layout.
        if (viewCreated && event.className == MainV3Activity::class.java.simpleName) {
            val layoutManager = mDataBinding.rvRecommend.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                layoutManager.spanCount = calculateSpanCount(event.newConfig)
                layoutManager.requestLayout()
            }
        }
    }

    private var invalidAdapter: CartInvalidRvAdapter? = null
    /**
     * The cart ids are collected when the user confirms, from the adapter's data at that moment.
     */
    private fun showDeleteInvalidDialog(cartInvalidRvAdapter: CartInvalidRvAdapter) {
        CommonAlertDialog.newInstance(
            "", "Are you sure you want to delete all the items that are no longer valid?"
        ).apply {
            show(this@CartFragment.mActivity.supportFragmentManager, "cart invalid delete")
            setOnPositiveClickListener {
                this.dismiss()
                val cartIds = mutableListOf<Long>()
                cartInvalidRvAdapter.data.forEach {
                    cartIds.add(it.cartId)
                }
                this@CartFragment.mViewModel.delete(cartIds)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private var cartLoadPending = true

    /**
     * Returns null when there are no stores. Otherwise it sorts items that have a timeCreated with
     * the newest first and returns the category ids of the first three, which may repeat. For
     * example, items created at t1 < t2 < t3 < t4 give the categories of t4, t3 and t2.
     */
    private fun getLatestCategoryIds(): ArrayList<Long>? {
        val data = (mViewModel.cartData.value)
        var ids: ArrayList<Long>? = null
        if (!data?.stores.isNullOrEmpty()) {
            val list = mutableListOf<CartStoreItemBean>(); data?.stores?.forEach { store ->
                store.items?.let { items -> list.addAll(items.filter { it.timeCreated != null }) }//过滤掉问题数据
            }
            val latest = list.sortedByDescending { it.timeCreated }.take(3)
            ids = arrayListOf<Long>().apply { addAll(latest.map { m -> m.categoryId }) }
        }
        return ids
    }

    /** 更新结算按钮信息 单选listing个数 勾选价格 */
    private fun updateCheckoutSummary(cartData: CartNetBean) {
        // Counts only the stores passed in, which are already filtered. "All checked" is sent as
        // true when nothing is unchecked, including when there are no items.
        var checkCount = 0
        var unCheckCount = 0
        cartData.stores?.forEach { store ->
            checkCount += store.items?.count { it.checked } ?: 0
            unCheckCount += store.items?.count { !it.checked } ?: 0
        }
        mDataBinding.cartBottomLayout.setCheckOutInfo(checkCount, cartData.actuallyPrice, unCheckCount == 0)
        mDataBinding.cartBottomLayout.setMoreDealsView(cartData)
    }

    /**
     * @param force 强制加载
     */
    fun loadCart(
        force: Boolean = false,
        loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
    ) {
        // A forced load clears cartInfoLoaded and resets the recommend page, so the next cartData
        // requests page 1 of recommendations again.
        if (force) {
            mViewModel.cartInfoLoaded = false
            recommendViewModel.mCurrentPage = 1
        }

        mViewModel.getCartInfo(loadingType)
    }

    /**
     * Reads the adapter's live data, so local toggles not yet confirmed by the server are
     * included.
     */
    private fun getCheckedItems(): MutableList<CartStoreItemBean> {
        val items = mutableListOf<CartStoreItemBean>()
        cartStoreRvAdapter.data.forEach { storeBean ->
            val checkedItems = storeBean.items?.filter { it.checked }
            if (!checkedItems.isNullOrEmpty()) {
                items.addAll(checkedItems)
            }
        }
        return items
    }


    /**
     * A login state change updates the login guide and forces a reload for the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChanged(loginEvent: LogoutEvent) {
        mDataBinding.tvLoginGuide.visibility =
            if (UserManager.isLogin()) View.GONE else View.VISIBLE
        loadCart(true)
    }

    /**
     * A pay-now status change forces a cart reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayNowStatusEvent(event: PayNowStatusEvent) {
        loadCart(true)
    }


    /**
     * Cleared before the base class tears down the view, so the visibility and event callbacks
     * stop touching views.
     */
    override fun onDestroyView() {
        viewInitialized = false
        super.onDestroyView()
    }

    override fun showToolbarNavigationIcon(): Boolean = false
    override fun onResume() {
        super.onResume()
        Logger.t(tag).i("CartFragment onResume")
        // Returning to this screen leaves edit mode, except when index is -1.
        if (viewInitialized && index != -1) {
            mViewModel.isEditData.value = false
        }
    }


    /**
     * Becoming visible always leaves edit mode. The first time it also forces a load, because
     * needsInitialLoad is cleared only here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.t(tag).i("CartFragment setUserVisibleHint: $isVisibleToUser")
        if (viewInitialized) {
            if (isVisibleToUser) {
                mViewModel.isEditData.value = false
            }

            if (isVisibleToUser) {
                if (needsInitialLoad) {
                    loadCart(true, RequestLoadingType.STATUS_LOADING)
                    needsInitialLoad = false
                }
            }
        }
    }

    override fun eventBusEnable() = true

    /**
     * Restarts recommendations at page 1 using the current cart's latest categories, but only
     * while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRecommendEvent(event: UpdateRecommendEvent) {
        if (viewInitialized) {
            recommendViewModel.mCurrentPage = 1
            recommendViewModel.getRecommends(5, categoryIds = getLatestCategoryIds())
        }
    }


    override fun viewScreenTrack() = "cart"
}
