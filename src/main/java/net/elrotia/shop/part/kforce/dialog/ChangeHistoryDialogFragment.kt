/*
 * Shows a read-only list of change-history entries in a centred dialog. The caller builds it
 * through newInstance, which packs the history bean into the arguments. initView unpacks the bean,
 * fills the RecyclerView from its items and wires the close icon. onStart sizes the window to 95%
 * of the screen width with wrapped height. Once the decor view has been laid out, applyMaxHeight
 * caps that height at 70% of the screen.
 */
package net.elrotia.shop.part.kforce.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.databinding.DialogKforceChangeHistoryBinding
import net.elrotia.shop.part.kforce.adapter.ChangeHistoryRvAdapter
import net.elrotia.shop.part.kforce.bean.KForceChangeHistoryListBean

class ChangeHistoryDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogKforceChangeHistoryBinding>() {

    /**
     * Set only in initView from the arguments; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var historyListBean: KForceChangeHistoryListBean

    companion object {
        fun newInstance(kForceChangeHistoryListBean: KForceChangeHistoryListBean): ChangeHistoryDialogFragment {
            val args = Bundle()
            args.putSerializable("kForceChangeHistoryListBean", kForceChangeHistoryListBean)
            val fragment = ChangeHistoryDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Clamps the window height to maxHeight, keeping the laid-out decor height when it is
         * smaller. With a 2000 px screen maxHeight is 1400, so a 1600 px decor view is cut to 1400
         * while a 900 px one stays at 900.
         */
        private fun applyMaxHeight(window: Window, maxHeight: Int) {

            val decorViewHeight = window.decorView.height

            val finalHeight = if (decorViewHeight <= maxHeight) {
                decorViewHeight
            } else {
                maxHeight
            }
            val params = window.attributes
            params.height = finalHeight
            window.attributes = params
        }
    }

    fun setupRecyclerView() {
        // 创建布局管理器
        val linearLayoutManager = LinearLayoutManager(mActivity)

        // 创建Adapter
        val items = historyListBean.items
        // items must be non-null here; the adapter receives a new mutable list built from them.
        val adapter = ChangeHistoryRvAdapter(items!!.toMutableList())

        // 配置 RecyclerView
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The key must match the one newInstance writes, and the cast requires the bean to be
        // present in the arguments.
        historyListBean = arguments?.getSerializable("kForceChangeHistoryListBean") as KForceChangeHistoryListBean
        setupRecyclerView()
        setListener()
    }

    private fun setListener() {
        mDataBinding.imageCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    override fun onStart() {
        super.onStart()
        this.dialog?.window?.let { window ->
            val screenWidth = getScreenWidth(window.context)
            val screenHeight = getScreenHeight(window.context)
            // 设置最大高度
            val maxHeight = (screenHeight * 0.7).toInt()
            // 在 decorView 上清零内边距
            window.decorView.setPadding(0, 0, 0, 0)

            val params = window.attributes
            // 设置宽度为屏幕宽度的 95%
            params.width = (screenWidth * 0.95).toInt()
            // 设置高度为 wrap_content
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // 居中显示
            params.gravity = Gravity.CENTER
            window.attributes = params
            // 设置透明背景
            window.setBackgroundDrawable(ColorDrawable())
            // 布局完成后把高度限制在最大高度以内
            window.decorView.post {
                applyMaxHeight(window, maxHeight)
            }
        }
    }

    override fun createObserver() {}


}
