/*
 * Dialog base whose content is a view binding built in onCreateView and dropped in onDestroyView,
 * so mViewBinding is readable only between those two calls and throws NullPointerException
 * otherwise.
 */
package com.elrotia.base.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elrotia.base.mvvm.base.inflateBindingWithGeneric
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmVbDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmDialogFragment<VM>() {

    private var _binding: VB? = null

    val mViewBinding: VB get() = _binding!!

    /**
     * This value is never used for inflation, because onCreateView is overridden.
     */
    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
