package com.elrotia.base.mvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField<Int> for layouts that is never null: get() gives 0 until a value is set.
 */
class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get() ?: 0
    }
}
