/*
 * Base dialog fragment that wires a view model into the view lifecycle. onAttach keeps the host as
 * an AppCompatActivity, onCreateView inflates layoutId(), and onViewCreated creates the view model
 * before running the subclass hooks and the loading observer. The view model's loadingChange flag
 * drives showLoading and dismissLoading, which do nothing unless overridden. isCreated is true
 * only from the end of onViewCreated until onDestroyView. show is replaced so the dialog is added
 * by a transaction that is committed even after state is saved.
 */
package com.elrotia.base.mvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.ext.getVmClazz

abstract class BaseVmDialogFragment<VM : BaseViewModel> : DialogFragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    abstract fun layoutId(): Int

    var isCreated = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    open fun showLoading(message: String = "Loading...") {}

    open fun dismissLoading() {}

    private fun createViewModel(): VM = ViewModelProvider(this).get(getVmClazz(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because initView, createObserver and the loading observer all read
        // the lateinit mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()
        isCreated = true
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {}

    private fun registerDefUIChange() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view registers a fresh one.
        mViewModel.loadingChange.observe(viewLifecycleOwner) {
            if (it) showLoading() else dismissLoading()
        }
    }

    override fun onDestroyView() {
        isCreated = false
        super.onDestroyView()
    }

    /**
     * Marks the dialog as shown through reflection, then adds it without state checks
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Nothing happens when the fragment is already added, so a second call does not add it
        // twice.
        if (!this.isAdded) {
            try {
                var mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true

                var mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true

                mDismissed.set(this, false)
                mShownByMe.set(this, true)
            } catch (e: Exception) {
                e.printStackTrace() // Handle exceptions
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss() // Commit even if the state is already saved
        }
    }

}
