package com.elrotia.base.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData<Boolean> that reads false until a value is set, so readers never get null.
 */
class BooleanLiveData : MutableLiveData<Boolean>() {

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
