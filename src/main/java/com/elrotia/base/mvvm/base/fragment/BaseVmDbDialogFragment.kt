/*
 * Extends the view-model dialog base so its content comes from a data binding, not a layout id:
 * the binding is built in onCreateView, tied to the view lifecycle, and released in onDestroyView.
 */
package com.elrotia.base.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.elrotia.base.mvvm.base.inflateBindingWithGeneric
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDialogFragment<VM>() {

    private var _binding: DB? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    val mDataBinding: DB get() = _binding!!

    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
