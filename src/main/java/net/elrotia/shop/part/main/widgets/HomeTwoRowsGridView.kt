/*
 * Shows home-page shortcuts in a horizontally scrolling RecyclerView, either one shortcut per cell
 * or two stacked per cell. setData(list, singleLine) stores the list and flag, and either render
 * path then drops disabled entries, builds ShortcutViewBean cells, attaches a new adapter with a
 * horizontal LinearLayoutManager, and sizes the scroll indicator through setViewProgress. A tap
 * stores a "configType_value" record on the IO dispatcher in the host activity's lifecycleScope,
 * then opens the target through NavigateManager with a homePage/mainIcon traffic source.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeTwoRowsGridBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.adapter.ShortcutHomeAdapter
import net.elrotia.shop.part.main.adapter.ShortcutSingleLineAdapter
import net.elrotia.shop.part.main.bean.ShortcutNetBean
import net.elrotia.shop.part.main.bean.ShortcutViewBean

class HomeTwoRowsGridView : BaseConstraintLayout<LayoutHomeTwoRowsGridBinding> {

    /**
     * The nullable context is force-unwrapped in every constructor, so passing null throws a
     * NullPointerException before the base class runs.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    companion object {


        const val SHORTCUT_ENABLE_NAME =
            "APP_SHORTCUT_ENABLE"   //每个快捷service配置项的name 的 `enable`
        const val SHORTCUT_LINES_NAME = "SHORTCUT_LINES"   //Shortcuts lines config name
    }

    /**
     * Handles taps inside a two-shortcut cell: position picks the cell in list, and the tapped
     * view id picks the cell's first or second shortcut. list must be the list the adapter was
     * built from, so that positions line up.
     */
    private fun onShortcutChildClick(
        list: List<ShortcutViewBean>,
        host: HomeTwoRowsGridView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val homeShortcutBean = ShortcutNetBean()
        val item = list[position]

        when (view.id) {
            R.id.tv_kong_kim_desc1, R.id.iv_kong_kim_icon1 -> {
                homeShortcutBean.icon = item.icon
                homeShortcutBean.configType = item.routerType
                homeShortcutBean.name = item.name
                homeShortcutBean.value = item.value
            }

            R.id.tv_kong_kim_desc2, R.id.iv_kong_kim_icon2 -> {
                homeShortcutBean.icon = item.icon1
                homeShortcutBean.configType = item.routerType1
                homeShortcutBean.name = item.name1
                homeShortcutBean.value = item.value1
            }
        }
        // The insert is launched and not awaited, so navigation below starts at once; when
        // mActivity is null the insert is skipped.
        host.mActivity?.lifecycleScope?.launch(Dispatchers.IO) {
            CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao()).insertRecord("${homeShortcutBean.configType}_${homeShortcutBean.value}")

        }

        NavigateManager.toAppActivity(
            host.mActivity,
            homeShortcutBean.configType,
            homeShortcutBean.value,
            homeShortcutBean.name,
            TrafficSourceTrackBean("homePage", "mainIcon")
        )

    }


    /**
     * Handles a tap on a single-line cell, reading the bean from the adapter's own data at
     * position; when mActivity is null nothing is recorded and no navigation happens.
     */
    private fun onShortcutItemClick(
        host: HomeTwoRowsGridView,
        shortcutHomeAdapter: ShortcutSingleLineAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        host.mActivity?.let {
            val bean = shortcutHomeAdapter.data[position]
            it.lifecycleScope.launch(Dispatchers.IO) {
                CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao()).insertRecord("${bean.routerType}_${bean.value}")
            }

            NavigateManager.toAppActivity(

                it,
                bean.routerType,
                bean.value,
                bean.name,
                TrafficSourceTrackBean("homePage", "mainIcon")
            )
        }


    }

    /**
     * Does nothing for five cells or fewer, which is also when both callers hide the indicator
     * frame.
     */
    private fun setViewProgress(size: Int) {


        if (size > 5) {
            // The indicator thumb gets narrower as the item count grows
            val lp = mBinding.viewHorizontalProgress.layoutParams
            // Thumb width in dp is 30 minus 6 for each cell above five, clamped to 20..35: 6 cells
            // give 24dp, and 7 cells give 18, which is raised to 20.
            lp.width = context.dp2px(
                (30 - ((size - 5) * 6)).coerceAtLeast(20).coerceAtMost(35)
            )
            mBinding.viewHorizontalProgress.layoutParams = lp
            // Clears earlier listeners so that repeated renders don't stack several listeners that
            // all move the thumb.
            mBinding.rvTwoRowsGrid.clearOnScrollListeners()
            mBinding.rvTwoRowsGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val computeHorizontalScrollRange =
                        mBinding.rvTwoRowsGrid.computeHorizontalScrollRange()
                    val scrollable =
                        computeHorizontalScrollRange - mBinding.rvTwoRowsGrid.computeHorizontalScrollExtent()
                    // Share of the scrollable distance already scrolled; it is 0 when the content
                    // fits the viewport, so the divisor is never zero or negative.
                    val fl =
                        if (scrollable <= 0) 0f else (mBinding.rvTwoRowsGrid.computeHorizontalScrollOffset() * 1.0 / scrollable).toFloat()
                    val max = mBinding.flHorizontalProgress.width - mBinding.viewHorizontalProgress.width

                    // Slides the thumb across the frame's free width: range 1000, extent 400 and
                    // offset 300 give 0.5, so in a 60px frame with a 24px thumb it moves 18px.
                    mBinding.viewHorizontalProgress.translationX = max * fl

                }
            })
        }

    }

    /**
     * Assigned by setData(list, singleLine); both render paths remove disabled entries from this
     * list in place, so the caller's list loses them too.
     */
    var dataList: MutableList<ShortcutNetBean>? = null
    var singleLine = false

    /**
     * Builds one cell per enabled shortcut and sends whole-cell taps to onShortcutItemClick; the
     * indicator is shown above five shortcuts. When the list is null or empty, or every entry is
     * disabled, it returns early and leaves the earlier adapter attached.
     */
    fun renderSingleLine() {
        if (dataList.isNullOrEmpty()) {
            return
        }
        dataList?.removeAll { !it.enabled }
        if (dataList?.isEmpty() == true) {
            return
        }
        if (dataList!!.size > 5) {
            mBinding.flHorizontalProgress.visibility = VISIBLE
        } else {
            mBinding.flHorizontalProgress.visibility = GONE
        }

        val list = arrayListOf<ShortcutViewBean>()
        dataList!!.forEach {
            list.add(
                ShortcutViewBean(
                    it.configType,
                    it.value,
                    it.name,
                    it.icon,
                )
            )
        }
        val shortcutHomeAdapter =
            ShortcutSingleLineAdapter(R.layout.item_shortcut_single_line, list)
        shortcutHomeAdapter.addChildClickViewIds(
            R.id.tv_kong_kim_desc1,

            R.id.iv_kong_kim_icon1,

            )
        shortcutHomeAdapter.setOnItemClickListener { adapter, view, position ->
            onShortcutItemClick(this, shortcutHomeAdapter, adapter, view, position)

        }
        // A new layout manager and adapter are set on every render, replacing whatever an earlier
        // render attached.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvTwoRowsGrid.layoutManager = manager
        mBinding.rvTwoRowsGrid.adapter = shortcutHomeAdapter
        setViewProgress(list.size)
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Only bottom padding remains; the other three sides are set to 0, which overrides any
        // padding from XML.
        setPadding(0, 0, 0, dp2px(2))
    }

    fun setData(dataList: MutableList<ShortcutNetBean>?, singleLine: Boolean) {
        this.dataList = dataList
        this.singleLine = singleLine
        if (singleLine) {
            renderSingleLine()
        } else {
            setData()
        }
    }


    /**
     * Two-row mode pairs shortcuts into cells and shows the indicator above ten shortcuts, which
     * means six or more cells. It has the same early returns as renderSingleLine.
     */
    fun setData() {
        if (dataList.isNullOrEmpty()) {
            return
        }
        dataList?.removeAll { !it.enabled }
        if (dataList?.isEmpty() == true) {
            return
        }
        if (dataList!!.size > 10) {
            mBinding.flHorizontalProgress.visibility = VISIBLE
        } else {
            mBinding.flHorizontalProgress.visibility = GONE
        }

        val list = arrayListOf<ShortcutViewBean>()
        // Each cell holds two shortcuts stacked: the even entry and the one after it
        for (pos in dataList!!.indices) {
            if (pos % 2 == 1) {
                continue
            }
            val shortcutViewBean = ShortcutViewBean()
            shortcutViewBean.icon = dataList!![pos].icon
            shortcutViewBean.name = dataList!![pos].name
            shortcutViewBean.routerType = dataList!![pos].configType
            shortcutViewBean.value = dataList!![pos].value
            // An odd count leaves the last cell with only its first shortcut: 5 entries give cells
            // (0,1), (2,3) and (4), and the last cell's second-half fields keep ShortcutViewBean
            // defaults.
            if (pos + 1 < dataList!!.size) {
                shortcutViewBean.icon1 = dataList!![pos + 1].icon
                shortcutViewBean.routerType1 = dataList!![pos + 1].configType
                shortcutViewBean.name1 = dataList!![pos + 1].name
                shortcutViewBean.value1 = dataList!![pos + 1].value
            }
            list.add(shortcutViewBean)
        }
        val shortcutHomeAdapter =
            ShortcutHomeAdapter(R.layout.item_home_shortcut, list)
        shortcutHomeAdapter.addChildClickViewIds(
            R.id.tv_kong_kim_desc1,
            R.id.tv_kong_kim_desc2,
            R.id.iv_kong_kim_icon1,
            R.id.iv_kong_kim_icon2,

            )
        // Child clicks are used instead of item clicks because the tapped view decides which of
        // the cell's two shortcuts opens.
        shortcutHomeAdapter.setOnItemChildClickListener { adapter, view, position ->

            onShortcutChildClick(list, this, adapter, view, position)

        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvTwoRowsGrid.layoutManager = manager
        mBinding.rvTwoRowsGrid.adapter = shortcutHomeAdapter
        // Passes the number of cells rather than shortcuts, so 13 shortcuts size the thumb as 7
        // cells.
        setViewProgress(list.size)


    }
}
