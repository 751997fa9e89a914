package com.elrotia.base.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData<Long> that reads 0L until a value is set, so readers never get null.
 */
class LongLiveData : MutableLiveData<Long>() {

    override fun getValue(): Long {
        return super.getValue() ?: 0L
    }
}
