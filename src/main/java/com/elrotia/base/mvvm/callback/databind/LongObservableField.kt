package com.elrotia.base.mvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField<Long> for layouts that is never null: get() gives 0L until a value is set.
 */
class LongObservableField(value: Long = 0L) : ObservableField<Long>(value) {

    override fun get(): Long {
        return super.get() ?: 0L
    }
}
