package com.elrotia.base.mvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The Application base. It keeps the running instance for code without a Context, and owns a
 * ViewModelStore so that app-wide view models live as long as the process.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    private var factory: ViewModelProvider.Factory? = null

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /**
     * A provider over the app's ViewModelStore: every call returns the same view model per class.
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppFactory())
    }

    private fun getAppFactory(): ViewModelProvider.Factory {
        return factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(this).also { factory = it }
    }

    companion object {
        lateinit var instance: BaseApp

        @JvmName("getAppInstance")
        fun getInstance(): BaseApp = instance
    }
}
