/*
 * Shows a paged goods list whose query comes from the intent extras that one of the companion
 * start functions writes. readIntent copies those extras into the view model before super.initView
 * runs, so isPromotion, which reads the view model's spend-save bean, already reflects the intent
 * when the title bar, toolbar and inset lists are chosen. Every reload goes through loadPage to
 * the view model's getGoodsList, and createObserver receives each result: a refresh replaces the
 * rows, a later page is appended. Filter choices in the drawer collect in the view model's waiting
 * request objects and only reach a request after Apply or Reset. Switching between grid and linear
 * rows builds a new adapter and moves the one shared header view onto it.
 */
package net.elrotia.shop.part.goods.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.event.AddShoppingCartItemEvent
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.module.WebViewInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.bean.SearchNetConfigInfo
import net.elrotia.shop.databinding.ActivityGoodsListBinding
import net.elrotia.shop.databinding.LayoutGoodsListCategoryListBinding
import net.elrotia.shop.databinding.LayoutGoodsListPriceFilterBinding
import net.elrotia.shop.databinding.LayoutSearchSortTypePopwindowBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.adapter.GoodsListAdapter
import net.elrotia.shop.part.goods.adapter.GoodsListCategoryListAdapter
import net.elrotia.shop.part.goods.adapter.GoodsListLabelsAdapter
import net.elrotia.shop.part.goods.bean.AttrListBean
import net.elrotia.shop.part.goods.bean.GoodsListAdBean
import net.elrotia.shop.part.goods.bean.GoodsListFilterBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.goods.bean.GoodsListSpendSaveIntentBean
import net.elrotia.shop.part.goods.bean.GoodsSearchFilterKeyValueRequest
import net.elrotia.shop.part.goods.bean.GoodsSearchFilterRequest
import net.elrotia.shop.part.goods.bean.ServiceBean
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goods.viewmodel.GoodsListViewModel
import net.elrotia.shop.part.search.activity.SearchFeedbackActivity
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.view.filter.FilterItemView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Goods list and search results: by keyword, front or backend category, brand, store (category)
 * or cross-store spend-save promotion, with sort, filter drawer, category or label header, grid
 * or linear rows, cart badge and load-more paging. Open it through one of the start functions.
 */
class GoodsListActivity : BaseAppViewBindingActivity<GoodsListViewModel, ActivityGoodsListBinding>() {

    /**
     * Reassigned by setupGoodsAdapter on every grid/linear switch. The lambdas given to the
     * exposure tracker and the observers read this property at call time, so they always reach the
     * adapter currently attached.
     */
    lateinit var goodsListAdapter: GoodsListAdapter
    /**
     * Adapter of the category header's sub-category row; a click opens another list through
     * onCategoryClick. While it is the header's adapter, the labels observer ignores labels.
     */
    val categoryListAdapter = GoodsListCategoryListAdapter(arrayListOf())
    /**
     * Adapter for label chips in the same header; unlike a category, a label click reloads this
     * screen in place.
     */
    private val labelsAdapter = GoodsListLabelsAdapter(arrayListOf())
    /**
     * One header view shared by every goods adapter; setupGoodsAdapter detaches it from the old
     * list before adding it to the new adapter.
     */
    lateinit var categoryHeaderBinding: LayoutGoodsListCategoryListBinding
    lateinit var exposureManager: MultiExposureManager
    /**
     * Set in readIntent; it falls back to a "search" source when the extra is missing or of
     * another type.
     */
    private lateinit var trafficSourceTrackBean: TrafficSourceTrackBean
    /**
     * Restored from and saved under LINEAR_KEY, so the chosen row style carries over to the next
     * list opened.
     */
    private var isLinearLayout = false
    /**
     * Pending debounce coroutine. Every text change and every in-place search cancels it, so at
     * most one wait is alive.
     */
    private var searchJob: Job? = null
    /**
     * Null until the first buildFilter and inflated again on each rebuild; while null,
     * applyPriceFilter treats both price bounds as empty.
     */
    private var priceFilterBinding: LayoutGoodsListPriceFilterBinding? = null
    /**
     * Every section added by addFilterItem since the last rebuild, so Reset can clear each of
     * them.
     */
    private val filterItemViews = mutableListOf<FilterItemView>()
    /**
     * The sort popup and its binding are created on first use and then reused, so the radio
     * listener is attached only once.
     */
    private var sortPopupWindow: PopupWindow? = null
    private var sortPopupBinding: LayoutSearchSortTypePopwindowBinding? = null

    /**
     * True only for a spend-save bean whose id is above 0; a missing bean or an id of 0 gives the
     * ordinary search layout.
     */
    private val isPromotion: Boolean
        get() = (mViewModel.spendSaveIntentBean?.id ?: 0L) > 0L

    override fun initViewBinding(): ActivityGoodsListBinding = ActivityGoodsListBinding.inflate(layoutInflater)

    /**
     * Only the promotion layout uses the toolbar; the search layout has its own bar.
     */
    override fun getToolbar(): MaterialToolbar? = if (isPromotion) mBinding.toolbar else null

    /**
     * In the promotion layout, the toolbar is the top view, so no extra view takes the status bar
     * inset.
     */
    override fun getViewsForStatusInsets(): List<View>? = if (isPromotion) null else listOf(mBinding.llTitleBar)

    // The root is a DrawerLayout, which lays its children out without its own padding, so the
    // list and the drawer take the navigation bar's inset themselves.
    override fun getViewsForNavigationInsets(): List<View> = listOf((mBinding.root as ViewGroup).getChildAt(0), mBinding.sideSlipView.root)

    /**
     * Needed for onCartItemAdded to receive cart events.
     */
    override fun eventBusEnable(): Boolean = true

    override fun viewScreenTrack(): String = "goodsList"

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before super.initView so the view model already holds the intent's query and
        // promotion bean when the base class builds the screen.
        readIntent()
        super.initView(savedInstanceState)
        // Called again each time the keyword changes, in searchInPlace and on a label click.
        mViewModel.initSearchTrack()
        initTitleBar()
        initRecyclerView()
        initFilterBar()

        // The empty page's button is the search feedback entry; it is wired before init, which
        // reads it once.
        mBinding.loadPage.setEmptyButtonListener {
            SearchFeedbackActivity.start(this, searchNetConfigInfo())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.loadPage.init()
        mBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                // A retry from the error or empty page also asks the server for fresh filter
                // options.
                loadPage(0, true)
            }
        })
        // Pull-to-refresh reloads the first page without rebuilding the filter. Load-more asks for
        // the next offset: with skip 20 and size 20, it requests skip 40.
        mBinding.refreshLayout.init(true, { loadPage(0, false, RequestLoadingType.NO_LOADING) }) {
            loadPage(mViewModel.skip + mViewModel.size, false, RequestLoadingType.NO_LOADING)
        }

        // The first load passes refreshFilter true, so the drawer's options come with it.
        loadPage(0, true)
        // Only startFrontCategory sets oriCategoryId, and only a numeric id asks for the header's
        // category list; a value such as "abc" makes no request.
        mViewModel.oriCategoryId?.toIntOrNull()?.let { mViewModel.getCategoryList(it) }
        // Fills the promotion's cart-button text; onCartItemAdded calls this again.
        mViewModel.getSpendSaveData()
        refreshCartBadge()
    }

    private fun readIntent() {
        trafficSourceTrackBean = intent.getSerializableExtra(KEY_TRAFFIC_SOURCE) as? TrafficSourceTrackBean
            ?: TrafficSourceTrackBean("search")
        mViewModel.trafficSourceTrackBean = trafficSourceTrackBean
        mViewModel.keywords = intent.getStringExtra(KEY_KEYWORDS)
        mViewModel.frontCategoryId = intent.getStringExtra(KEY_FRONT_CATEGORY_ID)
        mViewModel.oriCategoryId = intent.getStringExtra(KEY_ORI_CATEGORY_ID)
        mViewModel.categoryName = intent.getStringExtra(KEY_CATEGORY_NAME)
        // Keeps the category name from the intent, which stays available after the shown name
        // changes.
        mViewModel.oriCategoryName = mViewModel.categoryName
        // Without the extra the type is CATEGORY_TYPE_ALL.
        mViewModel.categoryType = intent.getIntExtra(KEY_CATEGORY_TYPE, CATEGORY_TYPE_ALL)
        mViewModel.backendCategoryIds = intent.getStringArrayListExtra(KEY_BACKEND_CATEGORY_IDS)
        mViewModel.storeCategoryIds = intent.getStringArrayListExtra(KEY_STORE_CATEGORY_IDS)
        // Starters write 0 when no store is given, and 0 or a negative id becomes null here,
        // meaning no store.
        mViewModel.storeId = intent.getLongExtra(KEY_STORE_ID, 0L).takeIf { it > 0L }
        mViewModel.brandId = intent.getStringExtra(KEY_BRAND_ID)
        mViewModel.brandName = intent.getStringExtra(KEY_BRAND_NAME)
        mViewModel.spendSaveIntentBean = intent.getSerializableExtra(KEY_SPEND_SAVE) as? GoodsListSpendSaveIntentBean
        // The first non-empty one of keyword, category name and brand name; the brand name itself
        // may be null or empty.
        mViewModel.searchDisplayName = mViewModel.keywords?.takeIf { it.isNotEmpty() }
            ?: mViewModel.categoryName?.takeIf { it.isNotEmpty() } ?: mViewModel.brandName
    }

    private fun initTitleBar() {
        // The same name that open sets on the caller's view, so a keyword start with a transition
        // view animates into this bar.
        ViewCompat.setTransitionName(mBinding.llTitleBar, TRANSITION_NAME)
        if (isPromotion) {
            mBinding.llTitleBar.visibility = View.GONE
            mBinding.llPromotionTitleBar.visibility = View.VISIBLE
            mBinding.flGoToCart.visibility = View.VISIBLE
            mBinding.tvPromotionTitle.text = mViewModel.spendSaveIntentBean?.title
            // Searches from the keyboard's search key; other actions return false so the field
            // handles them itself.
            mBinding.etPromotionSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInPlace(mBinding.etPromotionSearch.text.toString())
                    true
                } else false
            }
            mBinding.ivPromotionSearch.setOnClickListener {
                searchInPlace(mBinding.etPromotionSearch.text.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The same watcher serves both search boxes; only the visible one receives typing.
            mBinding.etPromotionSearch.addTextChangedListener(debounceWatcher)
            mBinding.flGoToCart.setOnClickListener {
                IntentController.toShoppingCartActivity(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            mBinding.llTitleBar.visibility = View.VISIBLE
            mBinding.llPromotionTitleBar.visibility = View.GONE
            mBinding.flGoToCart.visibility = View.GONE
            // A keyword search shows the keyword as editable text; other entries show their
            // display name only as a hint.
            if (!mViewModel.keywords.isNullOrEmpty()) {
                mBinding.etSearch.setText(mViewModel.keywords)
            } else {
                mBinding.etSearch.hint = mViewModel.searchDisplayName ?: getString(R.string.hint_search)
            }
            // Only the keyboard's search key searches in place; other actions return false and are
            // left to the field.
            mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInPlace(mBinding.etSearch.text.toString())
                    true
                } else false
            }
            mBinding.etSearch.addTextChangedListener(debounceWatcher)
            mBinding.ivBack.setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.flCart.setOnClickListener {
                IntentController.toShoppingCartActivity(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * A box left blank for a second reloads without a keyword (SearchDebounce); each change
     * cancels the wait started by the one before.
     */
    private val debounceWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Cancelled before the check, so typing after clearing stops the reload the clear
            // started.
            searchJob?.cancel()
            // The wait starts only when the box turns blank while a keyword search is active;
            // clearing a box when no keyword is set reloads nothing.
            if (s.isNullOrBlank() && !mViewModel.keywords.isNullOrEmpty()) {
                searchJob = lifecycleScope.launch { SearchDebounce(s, this@GoodsListActivity).debounce() }
            }
        }
    }

    private fun searchInPlace(text: String) {
        // Surrounding spaces are trimmed, and a blank entry does nothing.
        val keywords = text.trim()
        if (keywords.isEmpty()) return
        // Cancels a pending blank-box reload so it cannot replace this search's results.
        searchJob?.cancel()
        mViewModel.keywords = keywords
        // A typed search leaves label mode and sets useSuggestion before the tracking session
        // restarts.
        mViewModel.isLabel = false
        mViewModel.useSuggestion = true
        mViewModel.initSearchTrack()
        // A new keyword also rebuilds the filter options.
        loadPage(0, true)
    }

    /**
     * The single entry for every request: skip is the row offset, and refreshFilter asks for new
     * filter options together with the rows.
     */
    fun loadPage(skip: Int, refreshFilter: Boolean, loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        mViewModel.getGoodsList(skip, refreshFilter, loadingType)
    }

    private fun initRecyclerView() {
        categoryHeaderBinding = LayoutGoodsListCategoryListBinding.inflate(layoutInflater)
        categoryHeaderBinding.rvCategoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Hidden until a category list or labels arrive.
        categoryHeaderBinding.root.visibility = View.GONE
        categoryListAdapter.setOnItemClickListener { _, _, position ->
            onCategoryClick(categoryListAdapter.data[position])
        }
        // A label reloads this screen with the label's bound keywords and backend categories in
        // place of the current ones, and clears chosen category filters.
        labelsAdapter.setOnItemClickListener { _, _, position ->
            val label = labelsAdapter.data[position]
            mViewModel.isLabel = true
            mViewModel.keywords = label.boundKeywords
            // A label without bound categories leaves backendCategoryIds null.
            mViewModel.backendCategoryIds = label.boundCategoryIds?.mapTo(ArrayList()) { it.toString() }
            mViewModel.categoriesFilters.clear()
            mViewModel.initSearchTrack()
            // This fires debounceWatcher; a non-blank name only cancels any pending wait.
            mBinding.etSearch.setText(label.displayName)
            loadPage(0, true)
        }

        isLinearLayout = MMKVManager.getBool(LINEAR_KEY)
        setupGoodsAdapter(arrayListOf())
        // Hands the rows already loaded to the new adapter, so switching does not fetch again.
        mBinding.checkBoxGridLine.setOnClickListener {
            isLinearLayout = !isLinearLayout
            setupGoodsAdapter(goodsListAdapter.data)
            MMKVManager.saveBool(LINEAR_KEY, isLinearLayout)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        exposureManager = MultiExposureManager(this)
        // The data and header-count lambdas are read on each exposure check, so the counts still
        // fit after the adapter is replaced; positions are offset by the header count.
        exposureManager.addGenericTracker(
            this,
            mBinding.recyclerView,
            { goodsListAdapter.data },
            { goodsListAdapter.headerLayoutCount },
            trafficSourceTrackBean
        )

        mBinding.ivTop.visibility = View.GONE
        mBinding.ivTop.setOnClickListener {
            mBinding.recyclerView.scrollToPosition(0)
            mBinding.ivTop.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The button shows once the list is scrolled more than one list height: with
                // height 1800 and offset 2000 it is visible, and with offset 1500 it is hidden.
                mBinding.ivTop.visibility = if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Grid and linear rows use separate layouts, so switching builds a new adapter over the rows
     * already loaded and moves the category header across.
     */
    private fun setupGoodsAdapter(dataList: MutableList<GoodsListItemBean>) {
        // Stops any fling before the layout manager is swapped.
        mBinding.recyclerView.stopScroll()
        // Only the grid adds a decoration, at index 0, so this removes it before the next mode and
        // decorations never stack.
        if (mBinding.recyclerView.itemDecorationCount > 0) {
            mBinding.recyclerView.removeItemDecorationAt(0)
        }
        (categoryHeaderBinding.root.parent as? ViewGroup)?.removeView(categoryHeaderBinding.root)
        if (isLinearLayout) {
            mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
            mBinding.checkBoxGridLine.setImageResource(R.mipmap.ic_sort_grid_line)
        } else {
            // The span count comes from the current configuration; GAP_HANDLING_NONE keeps the
            // layout manager from moving items to close gaps.
            mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(
                resources.configuration.calculateSpanCount(), StaggeredGridLayoutManager.VERTICAL
            ).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
            mBinding.recyclerView.addItemDecoration(StaggeredItemDecoration())
            mBinding.checkBoxGridLine.setImageResource(R.mipmap.ic_sort_line_grid)
        }
        goodsListAdapter = GoodsListAdapter(
            dataList,
            if (isLinearLayout) R.layout.item_goods_list_linear else R.layout.item_goods_list,
            currentTrackBean(),
            isPromotion
        )
        goodsListAdapter.addHeaderView(categoryHeaderBinding.root)
        mBinding.recyclerView.adapter = goodsListAdapter
        // A row click marks the item as clicked for exposure tracking, then opens details with the
        // row's title, prices, image and ad flag passed along.
        goodsListAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsListAdapter.data[position]
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(this, mBinding.recyclerView.id.toString()),
                item.exposureId
            )
            PageJumpUtils.toGoodsDetails(
                item.listingId, item.defaultSkuId, currentTrackBean(),
                DetailsGoodsInfoIntentParamsBean(item.title, item.minPrice, item.minListPrice, item.image, isAd = item.isAds)
            )
        }
        goodsListAdapter.addChildClickViewIds(R.id.iv_add_to_cart)
        // The add-to-cart icon opens the spec selection dialog for that listing instead of adding
        // the item to the cart at once.
        goodsListAdapter.setOnItemChildClickListener { _, view, position ->
            val item = goodsListAdapter.data[position]
            if (view.id == R.id.iv_add_to_cart) {
                SpecListSelectDialogFragment.newInstance(item.listingId, item.defaultSkuId, currentTrackBean())
                    .show(supportFragmentManager, "spec_list_select_dialog")
            }
        }
    }

    /**
     * After the server corrected the keyword, goods opened from the list carry the correction as
     * their source.
     */
    private fun currentTrackBean(): TrafficSourceTrackBean =
        mViewModel.suggestionTrafficSourceTrackBean ?: trafficSourceTrackBean

    private fun onCategoryClick(category: CategoryNetDataBean) {
        // Records the clicked category on the IO dispatcher, away from the main thread.
        lifecycleScope.launch(Dispatchers.IO) { CategoryRecordInserter(category).insert() }
        val trackBean = TrafficSourceTrackBean("category", "goodsList", category.name)
        // Cases are checked in order: a bound URL opens a web page; no bound keywords and no bound
        // category ids open it as an all-category front list; otherwise its keywords are joined
        // with spaces, so ["red","shoes"] becomes "red shoes", with its bound ids as backend
        // categories. Empty lists are passed as null.
        when {
            !category.bindUrl.isNullOrEmpty() -> PageJumpUtils.toWeb(WebViewInfo(category.bindUrl, category.name))
            category.bindKeywords.isNullOrEmpty() && category.bindCategoryIds.isNullOrEmpty() ->
                startFrontAllCategoryGoodsListActivity(this, category.id.toString(), category.name ?: "", trackBean)
            else -> startGoodsListActivity(
                this,
                category.bindKeywords?.takeIf { it.isNotEmpty() }?.joinToString(" "),
                category.id.toString(),
                category.bindCategoryIds?.takeIf { it.isNotEmpty() }?.map { it.toString() },
                category.name,
                trafficSourceTrackBean = trackBean
            )
        }
    }

    override fun createObserver() {
        mViewModel.goodsListData.observe(this) {
            // Both indicators are finished on every result; load-more is marked failed when the
            // request failed.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore(it.isSuccess)
            // Load-more stays on only while the server reports more rows.
            mBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            // Updated before rows are bound, so rows from this page carry the corrected keyword's
            // source if one is set.
            goodsListAdapter.updateTrafficSourceBean(currentTrackBean())
            val goods = it.listData?.toMutableList() ?: arrayListOf()
            // Ads are merged only into a page that succeeded and has goods.
            val list = if (it.isSuccess && goods.isNotEmpty()) insertAdListings(goods) else goods
            // A refresh replaces every row and returns to the top; a later page is appended, and
            // an empty later page changes nothing.
            if (it.isRefresh) {
                goodsListAdapter.setList(list)
                mBinding.recyclerView.scrollToPosition(0)
                if (list.isEmpty()) {
                    showNoData()
                } else {
                    mBinding.loadPage.setHideState()
                }
            } else if (list.isNotEmpty()) {
                goodsListAdapter.addData(list)
            }
        }
        mViewModel.filterData.observe(this) { buildFilter(it) }
        mViewModel.labelsData.observe(this) { labels ->
            if (categoryHeaderBinding.rvCategoryList.adapter === categoryListAdapter) return@observe
            if (labels.isNullOrEmpty()) {
                categoryHeaderBinding.root.visibility = View.GONE
            } else {
                categoryHeaderBinding.rvCategoryList.adapter = labelsAdapter
                labelsAdapter.setList(labels)
                categoryHeaderBinding.root.visibility = View.VISIBLE
            }
        }
        mViewModel.categoryListData.observe(this) { list ->
            if (list.isNullOrEmpty()) return@observe
            categoryHeaderBinding.root.visibility = View.VISIBLE
            // Shows the header and hands the list to CategoryRecordLoader on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) { CategoryRecordLoader(list, this@GoodsListActivity).load() }
        }
        mViewModel.suggestionsKeywords.observe(this) { suggestions ->
            if (mViewModel.changedMistake && !suggestions.isNullOrEmpty()) {
                ToastUtil.toast(getString(R.string.goods_list_showing_results_for, suggestions[0]))
            }
        }
        mViewModel.spendSaveTextData.observe(this) {
            mBinding.tvGoToCart.text = it
        }
    }

    /**
     * An empty first page shows the no-data state; a keyword search also offers the search
     * feedback page for that session.
     */
    private fun showNoData() {
        mBinding.loadPage.setNoDataState()
        // The feedback button appears only for keyword searches; for category, brand or store
        // lists it is hidden.
        if (!mViewModel.keywords.isNullOrEmpty()) {
            mBinding.loadPage.setNoDataText(getString(R.string.text_search_null))
            mBinding.loadPage.setNoDataBtnText(getString(R.string.goods_list_search_feedback))
            mBinding.loadPage.setNoDataButtonVisible(View.VISIBLE)
        } else {
            mBinding.loadPage.setNoDataButtonVisible(View.GONE)
        }
    }

    private fun searchNetConfigInfo(): SearchNetConfigInfo {
        // Checked in order: a brand id wins over a store, a store over categories, and everything
        // else gives 2.
        val fromType = when {
            !mViewModel.brandId.isNullOrEmpty() -> 5
            (mViewModel.storeId ?: 0L) > 0L -> 3
            !mViewModel.frontCategoryId.isNullOrEmpty() || !mViewModel.backendCategoryIds.isNullOrEmpty() -> 1
            else -> 2
        }
        // The backend ids are joined with "-", so ["12","34"] gives "12-34"; without them it is
        // the front category id alone, or "" when neither is set.
        return SearchNetConfigInfo(
            keyword = mViewModel.keywords,
            fromType = fromType,
            categoryIds = (mViewModel.backendCategoryIds ?: listOfNotNull(mViewModel.frontCategoryId)).joinToString("-"),
            sessionId = mViewModel.searchSessionId,
            storeId = mViewModel.storeId ?: 0L,
            brandIds = mViewModel.brandId
        )
    }

    /**
     * Puts the first page's ads (ad type 1 with a listing) at their 1-based index within the page
     * they fall in; ads past the end of a short page go last.
     */
    private fun insertAdListings(listData: MutableList<GoodsListItemBean>): MutableList<GoodsListItemBean> {
        // Ads sit at 1-based positions in the whole result, and skip and size place them in the
        // page just loaded; the list passed in is changed and returned.
        val startIndex = mViewModel.skip
        val pageSize = mViewModel.size
        // Counts ads already put into this page, so each later ad moves past them. Ads are placed
        // in the order adsDataList gives them.
        var offset = 0
        mViewModel.adsDataList
            .filter { ad: GoodsListAdBean ->
                ad.adType == 1 && ad.adContent?.listing != null && ad.index - 1 >= startIndex &&
                    (listData.size < pageSize || ad.index - 1 < startIndex + pageSize)
            }
            .forEach { ad ->
                val listing = ad.adContent!!.listing!!
                // With skip 0, ads at index 3 and 5 go to position 2 and then to 4 + 1 = 5, so
                // each ad follows index − 1 goods of the page. On a short last page, an ad beyond
                // the end is appended.
                val index = ad.index - 1 - startIndex + offset
                if (index < listData.size) listData.add(index, listing) else listData.add(listing)
                offset++
            }
        return listData
    }

    private fun initFilterBar() {
        mBinding.tvSortType.setOnClickListener {
            // The arrow points up while the popup is open; the popup's dismiss listener turns it
            // back down.
            mBinding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ResourcesCompat.getDrawable(resources, R.mipmap.ic_red_arrow_up, null), null
            )
            showSortPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val drawer = mBinding.root as DrawerLayout
        // Locked closed so it cannot be swiped open; only the filter button opens it, and only
        // once filter data has arrived.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        mBinding.llSearchFilter.setOnClickListener {
            if (mViewModel.filterData.value != null) drawer.openDrawer(GravityCompat.END)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.sideSlipView.btnReset.setOnClickListener {
            // Views, view model state, waiting requests and category choices are all cleared, and
            // the list reloads at once while the drawer stays open.
            resetFilterViews()
            mViewModel.filterReset()
            mViewModel.waitingApplySearchFilterRequest = GoodsSearchFilterRequest()
            mViewModel.waitingApplySearchKeyValueRequest = mutableListOf()
            mViewModel.displayCategoriesFilters = mutableListOf()
            // Reads the view model's request after filterReset, so the filter icon matches what
            // the reload uses.
            markFilterActive()
            loadPage(0, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.sideSlipView.btnApply.setOnClickListener {
            // An invalid price range leaves the drawer open and applies nothing.
            if (applyPriceFilter()) {
                mViewModel.filterApply()
                markFilterActive()
                drawer.closeDrawer(GravityCompat.END)
                loadPage(0, false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showSortPopup() {
        if (sortPopupBinding == null) {
            sortPopupBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.layout_search_sort_type_popwindow, null, false
            )
            sortPopupBinding!!.rgSearchSortType.setOnCheckedChangeListener { group, checkedId ->
                mViewModel.sortBy = when (checkedId) {
                    R.id.rb_search_latest -> GoodsListViewModel.LATEST_SORT
                    R.id.rb_search_topsales -> GoodsListViewModel.TOP_SALE_SORT
                    R.id.rb_search_price_high -> GoodsListViewModel.PRICE_DESCENDING_SORT
                    R.id.rb_search_price_low -> GoodsListViewModel.PRICE_ASCENDING_SORT
                    else -> ""
                }
                mBinding.tvSortType.text = group.findViewById<RadioButton>(checkedId)?.text
                sortPopupWindow?.dismiss()
                loadPage(0, false)
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            // Touching the popup's root outside the radio buttons dismisses it.
            sortPopupBinding!!.root.setOnClickListener {
                sortPopupWindow?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        if (sortPopupWindow == null) {
            sortPopupWindow = PopupWindow(
                sortPopupBinding!!.root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Focusable, outside touches and a non-null background together let a touch
                // outside the popup dismiss it.
                isFocusable = true
                isOutsideTouchable = true
                setBackgroundDrawable(BitmapDrawable())
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                setOnDismissListener {
                    mBinding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ResourcesCompat.getDrawable(resources, R.mipmap.ic_arrow_red_down, null), null
                    )
                }
            }
        }
        // Any exception from showing the popup is printed, and the popup stays hidden.
        try {
            sortPopupWindow!!.showAsDropDown(mBinding.clSearchFilterContainer, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the drawer from the filter the server sent with the first page: discount sales,
     * categories, delivery and guarantee services, attributes, specs and the price range. Choices
     * go to the waiting request and take effect on Apply.
     */
    private fun buildFilter(filter: GoodsListFilterBean?) {
        val container = mBinding.sideSlipView.llFilterContainer
        // The drawer is emptied first, so a null filter leaves it empty.
        container.removeAllViews()
        filterItemViews.clear()
        filter ?: return
        // Initial check states are read from this object, but the listeners go through mViewModel
        // each time, so after Reset replaces the waiting request they write into the new one.
        val waiting = mViewModel.waitingApplySearchFilterRequest

        // Deals act as single choice: the sale id is stored as text, and "" means none.
        filter.bigDiscountSales?.takeIf { it.isNotEmpty() }?.let { sales ->
            val item = addFilterItem(container, getString(R.string.goods_list_filter_deals))
            val boxes = mutableListOf<CheckBox>()
            sales.forEach { sale ->
                val box = newCheckBox(sale.title ?: sale.tag, waiting.bigDiscountSaleId == sale.id.toString())
                box.setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        // Other boxes are unchecked before the new id is stored: an unchecked box
                        // whose id is still stored clears it to "", and the new id then takes its
                        // place.
                        boxes.filter { it !== box }.forEach { it.isChecked = false }
                        mViewModel.waitingApplySearchFilterRequest.bigDiscountSaleId = sale.id.toString()
                    } else if (mViewModel.waitingApplySearchFilterRequest.bigDiscountSaleId == sale.id.toString()) {
                        mViewModel.waitingApplySearchFilterRequest.bigDiscountSaleId = ""
                    }
                }
                boxes.add(box)
                item.addCheckBox(box)
            }
        }
        filter.categories?.forEach { category ->
            val subs = category.subCategories?.takeIf { it.isNotEmpty() } ?: return@forEach
            val item = addFilterItem(container, category.name ?: "")
            subs.forEach { sub ->
                val id = sub.id.toString()
                // Chosen sub-categories are kept as id strings in displayCategoriesFilters. Each
                // box's check state is set before its listener is attached, so building the drawer
                // writes nothing.
                val box = newCheckBox(sub.name, mViewModel.displayCategoriesFilters.contains(id))
                box.setOnCheckedChangeListener { _, checked ->
                    if (checked) mViewModel.displayCategoriesFilters.add(id) else mViewModel.displayCategoriesFilters.remove(id)
                }
                item.addCheckBox(box)
            }
        }
        filter.deliveries?.takeIf { it.isNotEmpty() }?.let { deliveries ->
            val item = addFilterItem(container, getString(R.string.goods_list_filter_delivery))
            deliveries.forEach { delivery ->
                val box = newCheckBox(delivery.name, mViewModel.waitingApplySearchKeyValueRequest.any(DeliveryFilter(delivery)))
                box.setOnCheckedChangeListener { _, checked ->
                    mViewModel.waitingApplySearchKeyValueRequest.removeAll(DeliveryFilter(delivery))
                    if (checked) mViewModel.waitingApplySearchKeyValueRequest.add(keyValue(delivery))
                }
                item.addCheckBox(box)
            }
        }
        filter.guarantees?.takeIf { it.isNotEmpty() }?.let { guarantees ->
            val item = addFilterItem(container, getString(R.string.goods_list_filter_service))
            guarantees.forEach { guarantee ->
                val box = newCheckBox(guarantee.name, mViewModel.waitingApplySearchKeyValueRequest.any(GuaranteeKeyFilter(guarantee)))
                // Initial state is matched with GuaranteeKeyFilter, while removal uses
                // GuaranteeFilter.
                box.setOnCheckedChangeListener { _, checked ->
                    mViewModel.waitingApplySearchKeyValueRequest.removeAll(GuaranteeFilter(guarantee))
                    if (checked) mViewModel.waitingApplySearchKeyValueRequest.add(keyValue(guarantee))
                }
                item.addCheckBox(box)
            }
        }
        // The attribute and spec beans are held by the view model, and their check state lives in
        // each value's isSelected.
        mViewModel.filterAttrList = filter.attrs ?: ArrayList()
        mViewModel.filterSpecList = filter.specs ?: ArrayList()
        addAttrItems(container, mViewModel.filterAttrList)
        addAttrItems(container, mViewModel.filterSpecList)

        // Added last, attached straight to the container, and filled from the waiting request's
        // price bounds.
        priceFilterBinding = LayoutGoodsListPriceFilterBinding.inflate(layoutInflater, container, true).apply {
            etMinPrice.setText(waiting.priceFrom)
            etMaxPrice.setText(waiting.priceTo)
        }
    }

    private fun addAttrItems(container: ViewGroup, attrs: List<AttrListBean>) {
        attrs.forEach { attr ->
            val values = attr.values?.takeIf { it.isNotEmpty() } ?: return@forEach
            val item = addFilterItem(container, attr.name ?: "")
            values.forEach { value ->
                val box = newCheckBox(value.value, value.isSelected)
                box.setOnCheckedChangeListener { _, checked -> value.isSelected = checked }
                item.addCheckBox(box)
            }
        }
    }

    private fun addFilterItem(container: ViewGroup, title: String): FilterItemView {
        val item = FilterItemView(this)
        item.setData(title)
        container.addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Recorded so resetFilterViews can reach each section.
        filterItemViews.add(item)
        return item
    }

    private fun newCheckBox(text: String?, checked: Boolean): CheckBox = CheckBox(this).apply {
        // No check mark is drawn; the selector background alone shows the checked state.
        buttonDrawable = null
        background = ResourcesCompat.getDrawable(resources, R.drawable.flow_checkbox_selector, null)
        gravity = Gravity.CENTER
        textSize = 13f
        this.text = text
        isChecked = checked
    }

    /**
     * A service without a parameter name is sent with an empty key.
     */
    private fun keyValue(service: ServiceBean) = GoodsSearchFilterKeyValueRequest(service.paramName ?: "", service.paramValue)

    private fun resetFilterViews() {
        filterItemViews.forEach { it.resetCheckBox() }
        (mViewModel.filterAttrList + mViewModel.filterSpecList).forEach { attr ->
            attr.values?.forEach { it.isSelected = false }
        }
        priceFilterBinding?.etMinPrice?.setText("")
        priceFilterBinding?.etMaxPrice?.setText("")
    }

    /**
     * Copies the price range into the waiting request; a minimum above the maximum is refused
     * with a toast and nothing is applied.
     */
    private fun applyPriceFilter(): Boolean {
        val from = priceFilterBinding?.etMinPrice?.text?.toString()?.trim() ?: ""
        val to = priceFilterBinding?.etMaxPrice?.text?.toString()?.trim() ?: ""
        val min = from.toLongOrNull()
        val max = to.toLongOrNull()
        // Only two whole numbers are compared: "50" and "20" are refused, while "12.5" or an empty
        // bound skips the check and is stored as typed.
        if (min != null && max != null && min > max) {
            ToastUtil.toast(getString(R.string.text_goods_filter_price_error))
            return false
        }
        mViewModel.waitingApplySearchFilterRequest.priceFrom = from
        mViewModel.waitingApplySearchFilterRequest.priceTo = to
        return true
    }

    private fun markFilterActive() {
        // Reads the applied request, not the waiting one, so choices not yet applied do not light
        // up the filter button.
        val request = mViewModel.searchRequest
        val active = request.priceFrom.isNotEmpty() || request.priceTo.isNotEmpty() ||
            request.bigDiscountSaleId.isNotEmpty() || request.attrFilters.isNotEmpty() ||
            request.specFilters.isNotEmpty() || mViewModel.searchKeyValueRequest.isNotEmpty() ||
            mViewModel.categoriesFilters.isNotEmpty()
        mBinding.tvSearchFilter.isSelected = active
        mBinding.ivSearchFilter.isSelected = active
    }

    private fun refreshCartBadge() {
        // The badge shows only a positive count.
        val count = MMKVManager.getInt("cart_count_key")
        mBinding.tvCartNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) mBinding.tvCartNum.text = count.toString()
    }

    /**
     * Delivered on the main thread: a cart add refreshes the badge and the promotion's spend-save
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartItemAdded(event: AddShoppingCartItemEvent) {
        refreshCartBadge()
        mViewModel.getSpendSaveData()
    }

    companion object {
        private const val KEY_KEYWORDS = "keywords"
        private const val KEY_FRONT_CATEGORY_ID = "frontCategoryId"
        private const val KEY_ORI_CATEGORY_ID = "oriCategoryId"
        private const val KEY_CATEGORY_NAME = "categoryName"
        private const val KEY_CATEGORY_TYPE = "categoryType"
        private const val KEY_BACKEND_CATEGORY_IDS = "backendCategoryIds"
        private const val KEY_STORE_CATEGORY_IDS = "storeCategoryIds"
        private const val KEY_STORE_ID = "storeId"
        private const val KEY_BRAND_ID = "brandId"
        private const val KEY_BRAND_NAME = "brandName"
        private const val KEY_SPEND_SAVE = "spendSaveIntentBean"
        private const val KEY_TRAFFIC_SOURCE = "trafficSourceTrackBean"
        private const val LINEAR_KEY = "goods_list_linear_key"
        private const val TRANSITION_NAME = "goods_list_search_bar"

        /** Sub-category lists of the all-category tree and of the hot categories. */
        const val CATEGORY_TYPE_ALL = 1
        const val CATEGORY_TYPE_HOT = 2

        private fun open(context: Context, intent: Intent, transitionView: View? = null) {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The shared-element transition runs only from an Activity with a view; the view gets
            // the name that initTitleBar gives this screen's bar.
            if (context is Activity && transitionView != null) {
                ViewCompat.setTransitionName(transitionView, TRANSITION_NAME)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, transitionView, TRANSITION_NAME)
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Keywords and/or a front category with its bound backend categories; or a brand; or a
         * store with store categories. Empty lists should be passed as null.
         */
        fun startGoodsListActivity(
            context: Context,
            keywords: String? = null,
            catId: String? = null,
            classifyId: List<String>? = null,
            classifyName: String? = null,
            brandId: String? = null,
            brandName: String? = null,
            storeId: Long? = null,
            categoryIds: ArrayList<String>? = null,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            // A null storeId is sent as 0, which readIntent turns back into null.
            val intent = Intent(context, GoodsListActivity::class.java)
                .putExtra(KEY_KEYWORDS, keywords)
                .putExtra(KEY_FRONT_CATEGORY_ID, catId)
                .putExtra(KEY_CATEGORY_NAME, classifyName)
                .putExtra(KEY_BACKEND_CATEGORY_IDS, classifyId?.let { ArrayList(it) })
                .putExtra(KEY_STORE_CATEGORY_IDS, categoryIds)
                .putExtra(KEY_STORE_ID, storeId ?: 0L)
                .putExtra(KEY_BRAND_ID, brandId)
                .putExtra(KEY_BRAND_NAME, brandName)
                .putExtra(KEY_TRAFFIC_SOURCE, trafficSourceTrackBean)
            open(context, intent)
        }

        /** A keyword search, within one store when storeId_ is set. */
        fun startKeywordsGoodsListActivity(
            context: Context,
            keywords: String,
            storeId_: Long? = null,
            transitionView: View? = null,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            val intent = Intent(context, GoodsListActivity::class.java)
                .putExtra(KEY_KEYWORDS, keywords)
                .putExtra(KEY_STORE_ID, storeId_ ?: 0L)
                .putExtra(KEY_TRAFFIC_SOURCE, trafficSourceTrackBean)
            // Only this starter passes a transition view.
            open(context, intent, transitionView)
        }

        /** A front category of the all-category tree, with its sub-categories as the header. */
        fun startFrontAllCategoryGoodsListActivity(
            context: Context,
            catId: String,
            catName: String,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            startFrontCategory(context, catId, catName, CATEGORY_TYPE_ALL, trafficSourceTrackBean)
        }

        /** A hot front category, with its hot sub-categories as the header. */
        fun startFrontHotCategoryGoodsListActivity(
            context: Context,
            catId: String,
            catName: String,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            startFrontCategory(context, catId, catName, CATEGORY_TYPE_HOT, trafficSourceTrackBean)
        }

        private fun startFrontCategory(context: Context, catId: String, catName: String, type: Int, trafficSourceTrackBean: TrafficSourceTrackBean) {
            // Only this path sets the original category id, so only front-category lists load the
            // header category list.
            val intent = Intent(context, GoodsListActivity::class.java)
                .putExtra(KEY_FRONT_CATEGORY_ID, catId)
                .putExtra(KEY_ORI_CATEGORY_ID, catId)
                .putExtra(KEY_CATEGORY_NAME, catName)
                .putExtra(KEY_CATEGORY_TYPE, type)
                .putExtra(KEY_TRAFFIC_SOURCE, trafficSourceTrackBean)
            open(context, intent)
        }

        /** Goods of one backend category (the cart's "similar products"). */
        fun startBackendCategoryGoodsListActivity(
            context: Context,
            categoryId: String,
            categoryName: String,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            // Passed as the only backend category id, with no keyword.
            startGoodsListActivity(
                context, classifyId = arrayListOf(categoryId), classifyName = categoryName,
                trafficSourceTrackBean = trafficSourceTrackBean
            )
        }

        fun startBrandGoodsListActivity(
            context: Context,
            brandId: String,
            brandName: String,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            startGoodsListActivity(context, brandId = brandId, brandName = brandName, trafficSourceTrackBean = trafficSourceTrackBean)
        }

        /** The goods of a cross-store spend-save promotion, with its progress and a cart button. */
        fun startPromotionGoodsListActivity(
            context: Context,
            spendSaveIntentBean: GoodsListSpendSaveIntentBean,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            // Only the promotion bean and the source are sent; the bean's id decides isPromotion
            // and so the title bar.
            val intent = Intent(context, GoodsListActivity::class.java)
                .putExtra(KEY_SPEND_SAVE, spendSaveIntentBean)
                .putExtra(KEY_TRAFFIC_SOURCE, trafficSourceTrackBean)
            open(context, intent)
        }
    }
}
