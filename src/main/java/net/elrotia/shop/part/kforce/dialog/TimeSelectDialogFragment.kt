/*
 * Lets the user pick a reporting period from six preset options in a three-column grid, or a
 * specific date, and reports the choice through OnTimeSelectedListener. newInstance puts the
 * preselected index and an optional dd-MM-yyyy date into the arguments, and initView marks that
 * option and builds the grid. Tapping an option moves the single selection. Picking index 5 opens
 * a date picker as a child fragment, whose result comes back as a dd-MM-yyyy string before both
 * dialogs close. Every callback goes through the nullable listener field, so the listener must be
 * set before the user acts or the choice is not reported.
 */
package net.elrotia.shop.part.kforce.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.dialog.DatePickerDialogFragment
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.itemdecoration.GridSpacingItemDecoration
import java.text.SimpleDateFormat
import java.util.Locale
import net.elrotia.shop.databinding.DialogFragmentSalesOverviewTimeSelectBinding
import net.elrotia.shop.part.kforce.adapter.TimeSelectGridAdapter
import net.elrotia.shop.part.kforce.bean.TimeSelectBean

class TimeSelectDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentSalesOverviewTimeSelectBinding>() {

    /**
     * Index into timeOptions, 0 to 5. The value 5 means a specific date and sends confirm to the
     * date picker instead of returning a result.
     */
    var selectedPosition = 0
    var listener: OnTimeSelectedListener? = null

    interface OnTimeSelectedListener {
        fun onSelected(selectPosition: Int, selectedDate: String?)
        fun onCancel()
    }
    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        this.listener = listener
    }

    /**
     * Positions in this list are the indices reported to the listener, and the code checks 5
     * directly for the date entry, so reordering changes their meaning.
     */
    private val timeOptions = arrayListOf(
        TimeSelectBean(false, "Today", 0),
        TimeSelectBean(false, "Yesterday", 1),
        TimeSelectBean(false, " Last 7 Days", 2),
        TimeSelectBean(false, "Last 14 Days", 3),
        TimeSelectBean(false, " Last 30 Days", 4),
        TimeSelectBean(false, "Specify Date", 5),
    )

    companion object {

        fun newInstance(selectPosition: Int?, currentDate: String? = null): TimeSelectDialogFragment {
            val bundle = Bundle()
            // Omitted when null, in which case initView falls back to index 0; the boxed Int is
            // read back with getInt.
            selectPosition?.let {
                bundle.putSerializable("selectPosition", it)
            }
            // Empty strings are dropped, so showDatePicker finds no date and passes an empty
            // string on.
            if (!currentDate.isNullOrEmpty()) {
                bundle.putString("currentDate", currentDate)
            }
            return TimeSelectDialogFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The value must be in 0..5, since the next line uses it to index timeOptions directly.
        selectedPosition = arguments?.getInt("selectPosition",0)!!
        timeOptions[selectedPosition].isSelect = true
        setupTimeList()
        setListener()
    }

    private fun setListener() {
        mDataBinding.tvConfirm.setOnClickListener {
            if (selectedPosition == 5) {
                showDatePicker()
            } else {
                listener?.onSelected(selectedPosition, null)
                dismissAllowingStateLoss()
            }
        }
        mDataBinding.tvCancel.setOnClickListener {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }
    }

    private fun setupTimeList() {
        val mItemDecoration = GridSpacingItemDecoration(3, mActivity.dp2px(4), true)
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        val timeSelectAdapter = TimeSelectGridAdapter(timeOptions )
        mDataBinding.rvTimeList.addItemDecoration(mItemDecoration)
        mDataBinding.rvTimeList.layoutManager = gridLayoutManager
        mDataBinding.rvTimeList.adapter = timeSelectAdapter
        // Keeps exactly one option selected by rewriting every flag, then redraws the whole grid.
        // Choosing the date entry opens the picker at once rather than waiting for confirm.
        timeSelectAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            timeSelectAdapter.data.forEachIndexed { index, bean ->
                bean.isSelect = index == position
            }
            timeSelectAdapter.notifyDataSetChanged()
            if (position == 5) {
                showDatePicker()
            }
        }
    }



    fun showDatePicker() {
        val currentDateStr =
            arguments?.getString("currentDate") ?: ""
        val dateYYYYMMDD = formatDate(currentDateStr)

        val datePickerDialog =
            DatePickerDialogFragment.newInstance(currentDate = dateYYYYMMDD, object : DatePickerDialogFragment.DatePickerSetCallback {
                override fun onDataSet(year: Int, month: Int, dayOfMonth: Int) {

                }

                // Cancelling the picker cancels the whole selection: the listener hears onCancel
                // and both dialogs close.
                override fun onCancel() {
                    listener?.onCancel()
                    val fragment = childFragmentManager.findFragmentByTag("kforce_date_picker")
                    if (fragment is DatePickerDialogFragment) {
                        fragment.dismiss()
                    }
                    this@TimeSelectDialogFragment.dismissAllowingStateLoss()
                }

            })
        // The picked date is reported as index 5, with day, month and year zero-padded; for
        // example 5, 3, 2024 becomes "05-03-2024", the same dd-MM-yyyy shape that newInstance
        // accepts as currentDate. The picker is found by its tag and dismissed before this dialog
        // closes.
        datePickerDialog.onDateSet = { year, month, day ->
            listener?.onSelected(5, String.format("%02d-%02d-%04d", day, month, year))
            val fragment = childFragmentManager.findFragmentByTag("kforce_date_picker")
            if (fragment is DatePickerDialogFragment) {
                fragment.dismiss()
            }
            dismissAllowingStateLoss()
        }
        // Shown on the child manager under the tag that both callbacks use to find and dismiss it.
        datePickerDialog.show(childFragmentManager, "kforce_date_picker")
    }

    /**
     * Converts dd-MM-yyyy to yyyy-MM-dd for the picker; for example "05-03-2024" becomes
     * "2024-03-05". Non-lenient parsing rejects values such as "32-01-2024", and empty or
     * unparsable input yields an empty string.
     */
    fun formatDate(dateStr: String): String {
        if (dateStr.isEmpty()) return ""
        return try {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            format.isLenient = false // 严格匹配
            val date = format.parse(dateStr)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            ""
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let { window ->
            val screenWidth = getScreenWidth(window.context)
            // 在 decorView 上清零内边距
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            // 设置宽度为屏幕宽度的 95%
            params.width = (screenWidth * 0.95).toInt()
            // The height is fixed at 200 dp rather than wrapped, unlike the width, which is 95% of
            // the screen.
            params.height = mActivity.dp2px(200)
            // 居中显示
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable())
        }
    }

    override fun createObserver() {}

}
