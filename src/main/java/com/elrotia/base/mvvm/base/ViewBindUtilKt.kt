/*
 * Creates a view binding by reflection from the generic type arguments of the caller's class
 * hierarchy, calling that binding class's static inflate method. The Activity and Fragment
 * variants take the second type argument, and the ConstraintLayout variant takes the first. When
 * the result is a data binding, the Activity variant sets the activity itself as lifecycle owner
 * and the Fragment variant sets the fragment's view lifecycle owner.
 */
package com.elrotia.base.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmName

/**
 * Example: for class Home : BaseActivity<HomeVm, HomeBinding>(), the generic superclass is
 * parameterized, index 1 is HomeBinding, and block receives that class.
 */
private fun <VB : ViewBinding> withGenericBindingClass(any: Any, block: (Class<VB>) -> VB): VB {
    var genericClass = any.javaClass.genericSuperclass
    var superClass: Class<*>? = any.javaClass.superclass
    while (superClass != null) {
        if (genericClass is ParameterizedType) {
            try {
                // If the argument is a type variable rather than a concrete class, the cast throws
                // ClassCastException and the search moves up one level.
                val aClass = genericClass.actualTypeArguments[1] as Class<VB>
                return block(aClass)
            } catch (e: NoSuchMethodException) {
            } catch (e: ClassCastException) {
            } catch (e: InvocationTargetException) {
                // Unwrapping rethrows the inflate method's own exception instead of the reflection
                // wrapper.
                throw e.targetException
            }
        }
        // Climbs one level, so a base class that fixes the type arguments is still found.
        genericClass = superClass.genericSuperclass
        superClass = superClass.superclass
    }
    // Reached when no level has a usable class with a matching inflate method.
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> AppCompatActivity.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB {
    // Activities use the one-argument inflate(LayoutInflater) overload.
    return withGenericBindingClass(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }.also { if (it is ViewDataBinding) it.lifecycleOwner = this }
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Fragment.inflateBindingWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
    // Uses the three-argument inflate overload, passing parent and attachToParent through
    // unchanged.
    return withGenericBindingClass(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }.also { if (it is ViewDataBinding) it.lifecycleOwner = viewLifecycleOwner }
}

fun <VB : ViewBinding> withGenericViewGroupBindingClass(any: Any, block: (Class<VB>) -> VB): VB {
    var genericClass = any.javaClass.genericSuperclass
    var superClass: Class<*>? = any.javaClass.superclass
    while (superClass != null) {
        if (genericClass is ParameterizedType) {
            try {
                // Same walk as the Activity and Fragment lookup, but it reads the first type
                // argument.
                val aClass = genericClass.actualTypeArguments[0] as Class<VB>
                return block(aClass)
            } catch (e: NoSuchMethodException) {
            } catch (e: ClassCastException) {
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        genericClass = superClass.genericSuperclass
        superClass = superClass.superclass
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> ConstraintLayout.inflateBindingWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
    // No lifecycle owner is set here, even for data bindings.
    return withGenericViewGroupBindingClass(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }
}
