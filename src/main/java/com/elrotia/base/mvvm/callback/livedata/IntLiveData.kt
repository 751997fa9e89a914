package com.elrotia.base.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData<Int> that reads 0 until a value is set, so readers never get null.
 */
class IntLiveData : MutableLiveData<Int>() {

    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
