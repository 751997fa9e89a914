package com.elrotia.base.mvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The parent of every view model. Besides its own data, a view model reports how a running
 * request shows on its screen (see RequestLoadingType): the loading dialog, the page's loading
 * status and the partial loading layer. The base screens observe these three.
 */
open class BaseViewModel : ViewModel() {

    /** true shows the loading dialog, false dismisses it. */
    val loadingChange = MutableLiveData<Boolean>()

    /** The page's LoadPage state, as a LoadPage.StatusType ordinal. */
    val statusChange = MutableLiveData<Int>()

    /** The partial loading layer's state, as a LoadingPartLayout.LoadingStatus ordinal. */
    val parLoadingChange = MutableLiveData<Int>()
}
