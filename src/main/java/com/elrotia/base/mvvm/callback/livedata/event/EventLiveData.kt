package com.elrotia.base.mvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of events: an observer gets only the values set after it started observing, never
 * the last value again (so a recreated screen does not replay an old event).
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) {
        var seen = version
        super.observe(activity) {
            // Skips the value that was already there when observing began.
            if (version > seen) {
                seen = version
                observer.onChanged(it)
            }
        }
    }
}
