package com.elrotia.base.mvvm.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * The view-model class of a screen, read from the type arguments of its generic superclass
 * (e.g. XActivity : BaseAppActivity<XViewModel, XBinding>). Walks up the superclass chain to the
 * first parameterized superclass whose type arguments name a ViewModel class.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.firstOrNull { it is Class<*> && ViewModel::class.java.isAssignableFrom(it) }
                ?.let { return it as VM }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("No ViewModel type argument on ${obj.javaClass.name}")
}
