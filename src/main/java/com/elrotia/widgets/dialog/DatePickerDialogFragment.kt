/*
 * Shows a bottom sheet date picker, seeded from an optional hyphen-separated "currentDate"
 * argument or else from the picker's own date. onViewCreated fills the year, month and day fields
 * and registers this fragment as the change listener, so onDateChanged then tracks the user's
 * choice. Confirm passes the fields to onDateSet, cancel notifies the callback, and both dismiss
 * the sheet. Months are stored one-based, unlike the picker's.
 */
package com.elrotia.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elrotia.widgets.R
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.databinding.DialogFragmentDatePickerBinding
import com.orhanobut.logger.Logger

class DatePickerDialogFragment() :
    BottomSheetDialogFragment(),
    DatePicker.OnDateChangedListener {
    /**
     * Set only by the secondary constructor, and used here just for the cancel notification.
     */
    private var callback: DatePickerSetCallback? = null

    constructor(callback: DatePickerSetCallback) : this() {
        this.callback = callback
    }

    private lateinit var mBinding: DialogFragmentDatePickerBinding
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Receives the year, one-based month and day when confirm is pressed and no field is zero.
     */
    var onDateSet: ((Int, Int, Int) -> Unit)? = null

    companion object {
        fun newInstance(
            currentDate: String,
            callback: DatePickerSetCallback
        ): DatePickerDialogFragment {
            // The string is read back in onViewCreated and split on hyphens into year, month and
            // day.
            val bundle = Bundle()
            bundle.putString("currentDate", currentDate)
            val fragment = DatePickerDialogFragment(callback)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate<DialogFragmentDatePickerBinding>(
            inflater,
            R.layout.dialog_fragment_date_picker, container, false
        )
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        Logger.i("date picker:$year $monthOfYear,$dayOfMonth")
        this.year = year
        // The picker reports zero-based months, so 0 is stored as 1 to match the parsed argument
        // format.
        this.month = monthOfYear + 1
        this.day = dayOfMonth
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentDate = arguments?.getString("currentDate")
        if (currentDate.isNullOrEmpty().not()) {
            val list = currentDate?.split("-")
            // Any part count other than three falls back to the picker's date, and a non-numeric
            // part makes toInt throw NumberFormatException.
            if (list?.size == 3) {
                year = list[0].toInt()
                month = list[1].toInt()
                day = list[2].toInt()
                // DatePicker months are zero-based
                mBinding.datePicker.init(
                    year!!,
                    month - 1,
                    day!!,
                    this@DatePickerDialogFragment
                )
            } else {
                // Re-initialising with the picker's own values changes no date but attaches this
                // fragment as the listener.
                year = mBinding.datePicker.year
                month = mBinding.datePicker.month + 1
                day = mBinding.datePicker.dayOfMonth
                mBinding.datePicker.init(
                    mBinding.datePicker.year,
                    mBinding.datePicker.month,
                    mBinding.datePicker.dayOfMonth,
                    this@DatePickerDialogFragment
                )
            }
        } else {
            year = mBinding.datePicker.year
            month = mBinding.datePicker.month + 1
            day = mBinding.datePicker.dayOfMonth
            mBinding.datePicker.init(
                mBinding.datePicker.year,
                mBinding.datePicker.month,
                mBinding.datePicker.dayOfMonth,
                this@DatePickerDialogFragment
            )
        }
        mBinding.sure.setOnClickListener {
            // A zero can come from a parsed "0" part, and the toast keeps the sheet open.
            if (year == 0 || month == 0 || day == 0) {
                ToastUtil.toast("Please select date")
                return@setOnClickListener
            }
            onDateSet?.invoke(year!!, month!!, day!!)
            dismiss()
        }
        mBinding.cancel.setOnClickListener {
            // Only cancel reaches the callback; confirm reports through onDateSet.
            callback?.onCancel()
            dismiss()
        }
    }

    interface DatePickerSetCallback {
        fun onCancel()
        fun onDataSet(year: Int, month: Int, dayOfMonth: Int)
    }
}
