/*
 * Runs the search screen, where a keyword can be typed or picked from search history, hot keywords
 * or live suggestions. initView reads the launch extras, asks for hot keywords and shows the soft
 * keyboard, and createObserver then draws the history, suggestion and hot-keyword lists whenever
 * their LiveData emits. Each text change restarts a 600 ms timer that asks the view model for
 * suggestions, and the results appear in a popup below the title bar. Every search path ends in
 * doSearch or openHotKeyword, which record the traffic source. The suggestEnabled flag lets one
 * programmatic text change skip the suggestion request.
 */
package net.elrotia.shop.part.search.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.db.SearchHistoryDbViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivitySearchKtBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.search.adapter.SearchHotKeyAdapter
import net.elrotia.shop.part.search.adapter.SuggestRvAdapter
import net.elrotia.shop.part.search.bean.HotKeyword
import net.elrotia.shop.part.search.viewmodel.SearchV2ViewModel

class SearchV2Activity : BaseAppActivity<SearchV2ViewModel, ActivitySearchKtBinding>() {
    /**
     * Set from the launch extras. Its keyword becomes the input hint, and the search button opens
     * its link when the input is empty.
     */
    private var hotKeyword: HotKeyword? = null
    private var searchText: String? = null
    /**
     * Cleared just before a suggestion's text is written into the input, so that the resulting
     * onTextChanged skips one suggestion request and then sets the flag back to true.
     */
    private var suggestEnabled = true
    /**
     * Built once, on the first non-empty suggestion list, and reused afterwards. Later lists only
     * replace the adapter's data.
     */
    private var suggestPopup: PopupWindow? = null
    private var suggestAdapter: SuggestRvAdapter? = null
    /**
     * The pending debounce timer. It is disposed whenever it is replaced, when a search starts and
     * in onDestroy.
     */
    private var suggestTimer: Disposable? = null

    // 搜索历史数据库
    private val historyViewModel by viewModels<SearchHistoryDbViewModel>()
    override fun layoutId(): Int {
        return R.layout.activity_search_kt
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing or wrong-typed extra gives null through the safe cast, so the hint keeps its
        // layout default.
        hotKeyword = intent.getSerializableExtra("hotKeyword") as? HotKeyword
        val keywords = intent.getStringExtra("keywords")
        if (hotKeyword != null) mDataBinding.etSearching.hint = hotKeyword!!.keyword
        // setText fires the TextWatcher only if the listeners are already bound, and bindListeners
        // runs later, so no suggestion request is made for launch keywords.
        if (keywords != null && !keywords.isEmpty()) mDataBinding.etSearching.setText(keywords)
        mDataBinding.etSearching.isFocusableInTouchMode = true
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        mViewModel.getHotSearchKey()
        bindListeners()
        // Delayed by 100 ms so that the focus request and showSoftInput happen once the input is
        // laid out and attached.
        mDataBinding.etSearching.postDelayed({ showSoftKeyboard(this) }, 100L)
    }

    private fun bindListeners() {
        val activity = this
        mDataBinding.ivBack.setOnClickListener { v ->
            onBackClick(activity, v)
        }
        mDataBinding.ivDeleteHistory.setOnClickListener { v ->
            onDeleteAllClick(activity, v)

        }
        mDataBinding.ivSearch.setOnClickListener { v ->
            onSearchClick(activity, v)
        }
        mDataBinding.etSearching.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(activity, v, actionId, event)
        }

        //输入框文字改变的监听
        mDataBinding.etSearching.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Saves the text for the timer to read later, then starts the debounce or uses up the
            // one-time skip.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchText = s.toString()
                if (suggestEnabled) {
                    postEditChangeTimer()
                } else suggestEnabled = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Debounces suggestion lookups. Typing "ab" at 0 ms and "abc" at 300 ms disposes the first
     * timer, so one request for "abc" goes out at about 900 ms. It reads searchText when the timer
     * fires, not when it was started.
     */
    fun postEditChangeTimer() {
        if (suggestTimer?.isDisposed == false) {
            suggestTimer?.dispose()
        }
        suggestTimer = Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                 .subscribe {
                     // Runs on the main thread because of observeOn. The result comes back through
                     // suggestList into showSuggestions.
                     mViewModel.getSuggestList(searchText)
                }
    }

    override fun createObserver() {
        // 历史列表
        historyViewModel.searchHistoryLiveData.observe(this, { historyList ->
            if (!historyList.isNullOrEmpty()) {
                // Keeps only the second component of each history entry, so the list holds
                // keywords.
                showHistory(historyList.mapTo(ArrayList()) { (_, keyword) -> keyword })
            } else {
                hideHistory()
            }
        })
        // Suggest 列表
        mViewModel.suggestList.observe(this, { s ->
            showSuggestions(s.listData)
        })
        // Hot Search
        mViewModel.hotSearchKeyList.observe(this, { viewState ->
            if (viewState.isSuccess && !viewState.listData.isNullOrEmpty()) {
                // The list is copied into a mutable list and a new adapter is built each time the
                // LiveData emits.
                showHotSearch(viewState.listData!!.toMutableList())
            } else {
                mDataBinding.tvHotSearchTitle.visibility = View.GONE
                mDataBinding.rvHotSearchKey.visibility = View.GONE
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must run before any content is added to the window, so it comes before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    /**
     * Handles a new launch while this activity is reused. It updates the input only for non-empty
     * keywords, which starts a suggestion lookup through the TextWatcher, and it puts the cursor
     * at the end.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val keywords = intent.getStringExtra("keywords")
        if (keywords != null && !keywords.isEmpty()) {
            mDataBinding.etSearching.setText(keywords)
            mDataBinding.etSearching.setSelection(keywords.length)
        }
    }

    override fun onDestroy() {
        try {
            dismissSuggestPopup()
            suggestPopup = null
            if (suggestTimer?.isDisposed == false) {
                suggestTimer?.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * 查询提示popup来自搜索框输入
     */
    private fun showSuggestions(suggestStrs: List<String>?) {
        try {
            // An empty list, or a window that cannot host a popup, hides any popup already showing
            // instead of showing an empty one.
            if (suggestStrs.isNullOrEmpty() || !canShowPopup()) {
                dismissSuggestPopup()
                return
            }
            if (suggestPopup == null) {
                val suggestRv = View.inflate(this, R.layout.layout_search_suggest_word_popupwindow, null)
                (suggestRv.findViewById(R.id.rv_suggest_word) as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(this@SearchV2Activity)
                    // The click handler reads adapter.data at click time, so it still works after
                    // setList replaces the items later.
                    suggestAdapter = SuggestRvAdapter(suggestStrs).also { adapter ->
                        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                            dismissSuggestPopup()
                            // Set before setText so that this programmatic change does not reopen
                            // the suggestion popup.
                            suggestEnabled = false
                            val keyWords = adapter.data[position]
                            doSearch(keyWords, "relatedSearch")
                            mDataBinding.etSearching.setText(keyWords)
                            mDataBinding.etSearching.setSelection(keyWords.length)
                            mViewModel.postRelateKeywordsRecord(keyWords)
                        }
                    }
                    adapter = suggestAdapter
                }
                suggestPopup = PopupWindow(suggestRv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // INPUT_METHOD_NEEDED keeps the popup working alongside the soft keyboard that
                    // stays open for the input.
                    inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                    softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    isOutsideTouchable = true
                    setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.color_transparent_10)))
                }
            } else {
                suggestAdapter!!.setList(suggestStrs)
            }
            showSuggestPopup()
        } catch (e: Exception) {
            e.printStackTrace()
            dismissSuggestPopup()
        }
    }

    private fun showSuggestPopup() {
        try {
            if (!canShowPopup() || suggestPopup == null) return
            // On API 24 only, the popup is placed by hand after the title bar's next layout pass,
            // through repositionSuggestPopup. Other versions anchor it as a drop-down, and calls
            // made while it is already showing return early.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                mDataBinding.llTitleBar.post { repositionSuggestPopup(this) }
            } else {
                if (suggestPopup!!.isShowing) return
                suggestPopup!!.showAsDropDown(mDataBinding.llTitleBar)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissSuggestPopup() {
        try {
            if (suggestPopup != null && suggestPopup!!.isShowing) suggestPopup!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Showing a popup needs a live activity, a window token and an attached anchor. These checks
     * stop both show paths when any of them is missing.
     */
    private fun canShowPopup(): Boolean {
        if (isFinishing || isDestroyed) return false
        if (window?.decorView?.windowToken == null) return false
        return mDataBinding.llTitleBar.isAttachedToWindow
    }

    @Suppress("SameParameterValue")
    private fun repositionSuggestPopup(activity: SearchV2Activity?) {
        if (!activity!!.canShowPopup() || suggestPopup?.isShowing == true) return
        try {
            val location = IntArray(2)
            activity.mDataBinding.llTitleBar.getLocationOnScreen(location)
            val height = suggestPopup!!.height
            // The height is WRAP_CONTENT when the popup is built, so this branch runs only for
            // MATCH_PARENT or a fixed height of at least the screen height. With a 2000 px screen,
            // a title bar top of 80 and a bar height of 120, the popup is set to 1800 px.
            if (height == ViewGroup.LayoutParams.MATCH_PARENT || activity.getScreenHeight() <= height) {
                suggestPopup!!.height = activity.getScreenHeight() - location[1] - activity.mDataBinding.llTitleBar.height
            }
            // Placed at the title bar's left edge, directly under its bottom edge, in screen
            // coordinates.
            suggestPopup!!.showAtLocation(activity.mDataBinding.llTitleBar, Gravity.NO_GRAVITY, location[0], location[1] + activity.mDataBinding.llTitleBar.height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示热搜热词
     */
    private fun showHotSearch(keyBeans: MutableList<HotKeyword>) {
        mDataBinding.tvHotSearchTitle.visibility = View.VISIBLE
        mDataBinding.rvHotSearchKey.visibility = View.VISIBLE
        mDataBinding.rvHotSearchKey.layoutManager = LinearLayoutManager(this)
        val mHotKeyAdapter = SearchHotKeyAdapter(keyBeans)
        mDataBinding.rvHotSearchKey.adapter = mHotKeyAdapter
        // A hot keyword opens its own link through NavigateManager rather than running a text
        // search.
        mHotKeyAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            openHotKeyword(mHotKeyAdapter.data[position], true)
        }
    }

    /**
     * 显示搜索历史
     */
    private fun showHistory(keyWords: MutableList<String?>) {
        mDataBinding.tvHistoryTitle.visibility = View.VISIBLE
        mDataBinding.flowHistory.visibility = View.VISIBLE
        mDataBinding.ivDeleteHistory.visibility = View.VISIBLE
        mDataBinding.flowHistory.removeAllViews()
        mDataBinding.flowHistory.setChildSpacing(dp2px(this, 8))
        mDataBinding.flowHistory.setRowSpacing(dp2px(this, 8))
        // Blank keywords are dropped before any tags are created, so no empty tag appears.
        keyWords.removeAll { it.isNullOrEmpty() }
        keyWords.forEach { keyword ->
            //动态添加 自定义标签 TextView 的布局参数
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(this, 26))
            //动态添加 自定义标签 TextView 的布局
            val tvKeyword = TextView(this).apply {
                layoutParams = params
                background = ResourcesCompat.getDrawable(this@SearchV2Activity.resources, R.drawable.flow_checkbox_selector, null)
                gravity = Gravity.CENTER
                textSize = 13f
                setTextColor(resources.getColor(R.color.data_black_333333))
                text = keyword
            }
            mDataBinding.flowHistory.addView(tvKeyword)
            tvKeyword.setOnClickListener { v ->
                mDataBinding.etSearching.setText(keyword)
                // keyword is non-null here because null entries were removed earlier.
                mDataBinding.etSearching.setSelection(keyword!!.length)
                doSearch(keyword, "historySearch")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    private fun hideHistory() {
        mDataBinding.flowHistory.removeAllViews()
        mDataBinding.tvHistoryTitle.visibility = View.GONE
        mDataBinding.flowHistory.visibility = View.GONE
        mDataBinding.ivDeleteHistory.visibility = View.GONE
    }

    /**
     * Empty keywords do nothing. Otherwise the popup and any pending timer are stopped so that no
     * late suggestions appear, the keyword is saved to history if it is not there already, and the
     * goods list opens with the given source type.
     */
    private fun doSearch(keywords: String, searchType: String) {
        if (keywords.isNotEmpty()) {
            if (suggestPopup != null && !isFinishing && !isDestroyed) suggestPopup!!.dismiss()
            if (suggestTimer?.isDisposed == false) suggestTimer?.dispose()
            historyViewModel.insertSearchHistoryIfNotExist(keywords)
            GoodsListActivity.startKeywordsGoodsListActivity(this@SearchV2Activity, keywords, null, mDataBinding.llTitleBar, TrafficSourceTrackBean(
                "search", searchType, keywords
            ))
        }
    }

    /**
     * isHotKey only chooses which source label is tracked, hot-list tap or empty-input search.
     */
    private fun openHotKeyword(hotKeyBean: HotKeyword, isHotKey: Boolean) {
        NavigateManager.toAppActivity(this, hotKeyBean.linkType, hotKeyBean.linkValue, null, TrafficSourceTrackBean(
            "search", if (isHotKey) "hotSearch" else "rotatingSuggestionSearch", hotKeyBean.keyword
        ))
    }

    private fun onBackClick(activity: SearchV2Activity, v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onEditorAction(activity: SearchV2Activity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            var keywords = activity.mDataBinding.etSearching.text.toString().trim()
            // With empty input, the hint is searched as plain text unless it still equals the
            // default hint string. Unlike the search button, this does not open the hot keyword's
            // link.
            if (keywords.isEmpty() && activity.mDataBinding.etSearching.hint != activity.resources.getString(R.string.hint_search)) {
                keywords = activity.mDataBinding.etSearching.hint.toString()
            }
            activity.doSearch(keywords, "enterSearch")
            // Returning true consumes only the search action. Other IME actions fall through to
            // the default handling.
            true
        } else false
    }

    private fun onSearchClick(activity: SearchV2Activity, v: View?) {
        val inputContent = activity.mDataBinding.etSearching.text.toString().trim()
        // With empty input and a hot keyword present, its link is opened. With empty input and no
        // hot keyword, nothing happens apart from click tracking.
        if (inputContent.isEmpty() && activity.hotKeyword != null) {
            activity.openHotKeyword(activity.hotKeyword!!, false)
        } else if (inputContent.isNotEmpty()) {
            activity.doSearch(inputContent, "enterSearch")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showSoftKeyboard(activity: SearchV2Activity) {
        activity.mDataBinding.etSearching.requestFocus()
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.mDataBinding.etSearching, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onDeleteAllClick(activity: SearchV2Activity, v: View?) {
        // The database is cleared and the tags are removed straight away, without waiting for the
        // history LiveData to emit.
        activity.historyViewModel.deleteAllSearchHistory()
        activity.mDataBinding.flowHistory.removeAllViews()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun viewScreenTrack(): String {
        return "search"
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initView and onNewIntent. Null extras
         * are passed through as they are.
         */
        fun start(context: Context, hotKeyword: HotKeyword? = null, keywords: String? = null) {
            val intent = Intent(context, SearchV2Activity::class.java)
            intent.putExtra("hotKeyword", hotKeyword) // 搜索热搜词
            intent.putExtra("keywords", keywords)
            context.startActivity(intent)
        }
    }

}
