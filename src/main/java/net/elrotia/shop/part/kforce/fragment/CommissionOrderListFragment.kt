/*
 * Shows a paged list of commission orders inside a parent OrderFragment, which it looks up by view
 * id from its arguments and whose refresh layout, paging state and scroller it uses. initView
 * reads the arguments, wires the load page's retry, builds the adapter and listens to the parent's
 * vertical scrolling. onResume clears the list and asks the view model for the first page, and
 * loadMore asks for the next page using the last item's id as the cursor. createObserver turns
 * each result into an empty, error or list state and opens the change history dialog.
 */
package net.elrotia.shop.part.kforce.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.databinding.FragmentCommissionOrderListBinding
import net.elrotia.shop.part.kforce.adapter.CommissionOrderListV2RvAdapter
import net.elrotia.shop.part.kforce.bean.KForceOrderDetailBean
import net.elrotia.shop.part.kforce.dialog.ChangeHistoryDialogFragment
import net.elrotia.shop.part.kforce.viewmodel.CommissionOrderListViewModel

class CommissionOrderListFragment :
    BaseAppFragment<CommissionOrderListViewModel, FragmentCommissionOrderListBinding>() {
    /**
     * Null when the arguments carry no status key; passed unchanged to every list request.
     */
    private var status: Int? = null
    /**
     * Set only in readArguments, and initView reads it right after, so the parent must be found by
     * then.
     */
    private lateinit var orderFragment: OrderFragment
    private lateinit var commissionOrderListV2RvAdapter: CommissionOrderListV2RvAdapter
    /**
     * Index reported to orderFragment.updateValue; readArguments overwrites the default with the
     * stored value, or -1 when absent.
     */
    private var position = 1


    companion object {
        fun newInstance(
            orderFragment: OrderFragment,
            position: Int,
            status: Int? = null,
        ): CommissionOrderListFragment {
            val args = Bundle()
            args.putInt("position", position)
            // The parent's view id is stored instead of the fragment itself, so readArguments can
            // find it again through parentFragmentManager.
            args.putInt("parent_id", orderFragment.id)
            // The key is written only for a non-null status, letting readArguments tell absence
            // apart from a real value.
            status?.let {
                args.putInt("status", it)
            }
            val fragment = CommissionOrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        mViewModel.orderList.observe(this) {
            // Runs for every result, so the parent's load-more spinner stops on failure too.
            orderFragment.refreshLayout.finishLoadMore(it.isSuccess)
            orderFragment.updateValue(position, it.hasMore)
            if (it.isSuccess) {
                // An empty first page shows the no-data state and hides the list.
                if (it.isFirstEmpty) {
                    loadPage?.visibility = View.VISIBLE
                    loadPage?.setNoDataState()
                    mDataBinding.rvOrderList.visibility = View.GONE
                } else {
                    loadPage?.setHideState()
                    loadPage?.visibility = View.GONE
                    mDataBinding.rvOrderList.visibility = View.VISIBLE
                    // addData appends, so pages build up; onResume clears the list before
                    // reloading.
                    if (!it.isEmpty)
                        commissionOrderListV2RvAdapter.addData(it.listData!!)
                }
            } else {
                // A failed request shows the error page only when nothing is listed yet; items
                // already loaded stay visible.
                if (commissionOrderListV2RvAdapter.data.isEmpty()) {
                    loadPage?.visibility = View.VISIBLE
                    loadPage?.setNetErrorState(it.errMessage)
                    mDataBinding.rvOrderList.visibility = View.GONE
                }
            }
        }

        mViewModel.changeHistoryList.observe(this) {
            // No dialog is opened for a null or empty history.
            if (!it.items.isNullOrEmpty()) {
                val dialog = ChangeHistoryDialogFragment.newInstance(it)
                dialog.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "change history"
                )
            }
        }
    }

    private fun readArguments() {
        if (arguments == null) return
        arguments?.let {
            val parent = it.getInt("parent_id", -1)
            position = it.getInt("position", -1)
            // getInt returns 0 for a missing key, so containsKey is what separates "no status"
            // from a status of 0.
            status = if (it.containsKey("status")) it.getInt("status") else null
            // -1 is the default when no parent id was passed.
            if (parent != -1) {
                // 获取父级FragmentManager
                val parentFragment = parentFragmentManager
                // 根据ID查找Fragment
                val fragment = parentFragment.findFragmentById(parent)
                if (fragment is OrderFragment) {
                    orderFragment = fragment
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        readArguments()
        loadPage?.setNoDataText("No content here")
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                // Retry from the load page requests the page after the last loaded item, the same
                // request as loadMore.
                mViewModel.getKForceOrderList(
                    status,
                    commissionOrderListV2RvAdapter.data.lastOrNull()?.id
                )
            }
        })

        // 获取要反射调用的私有 checkForGaps 方法
        val machieveGapImplMethod =
            StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        machieveGapImplMethod.isAccessible = true

        val invalidateGapsImplMethod =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        invalidateGapsImplMethod.isAccessible = true

        mDataBinding.rvOrderList.apply {
            // With no item animator, appended pages are drawn straight away.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@CommissionOrderListFragment.context)
            commissionOrderListV2RvAdapter = CommissionOrderListV2RvAdapter(mutableListOf()).apply {
                setOnChangeHistoryClickListener(object :
                    CommissionOrderListV2RvAdapter.OnChangeHistoryClickListener {
                    override fun onChangeHistoryClick(item: KForceOrderDetailBean) {
                        mViewModel.getChangeHistoryList(item.id)
                    }

                })
            }
            adapter = commissionOrderListV2RvAdapter

            // Checks the list's screen position on each scroll of the parent's scroller.
            orderFragment.scrollerLayout.setOnVerticalScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX ->
                val contentY = IntArray(2)
                mDataBinding.rvOrderList.getLocationOnScreen(contentY)
                // 列表滚动到屏幕顶部后刷新间隙与装饰
                if (contentY[1] <= 0) {
                    mDataBinding.rvOrderList.apply {
                        (layoutManager as? StaggeredGridLayoutManager)?.apply {
                            // The hidden method's Boolean result decides whether the item
                            // decoration insets are marked dirty.
                            if (machieveGapImplMethod.invoke(this) as Boolean) {
                                invalidateGapsImplMethod.invoke(mDataBinding.rvOrderList)
                            }
                        } ?: run {
                            // Runs when the layout manager is not a StaggeredGridLayoutManager.
                            invalidateItemDecorations()
                        }
                    }
                }
            }
        }

    }

    fun loadMore() {
        // A null id for an empty adapter asks for the first page.
        mViewModel.getKForceOrderList(
            status,
            commissionOrderListV2RvAdapter.data.lastOrNull()?.id
        )
    }

    override fun onResume() {
        super.onResume()
        commissionOrderListV2RvAdapter.setList(mutableListOf())
        // Each resume starts from an empty adapter and a null cursor, so the list is always
        // reloaded from the first page.
        mViewModel.getKForceOrderList(status, null)
    }
}
