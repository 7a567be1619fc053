/*
 * Stand-in for the base library's BaseViewModel: a plain ViewModel whose repository is made
 * from its type argument when first used.
 */
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R> : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy { typeArgument(0).getDeclaredConstructor().newInstance() as R }
}

/** The class given as the index-th type argument of the nearest generic superclass. */
internal fun Any.typeArgument(index: Int): Class<*> {
    var type = javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return when (val argument = type.actualTypeArguments[index]) {
        is ParameterizedType -> argument.rawType as Class<*>
        else -> argument as Class<*>
    }
}

/** The view binding class given as the index-th type argument, bound to a freshly inflated view. */
internal fun Any.bindTypeArgument(index: Int, view: android.view.View): Any =
    typeArgument(index).getMethod("bind", android.view.View::class.java).invoke(null, view)!!
