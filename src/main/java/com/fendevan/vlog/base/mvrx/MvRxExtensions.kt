/*
 * Reads the Mavericks argument stored under "mavericks:arg" in an activity intent, either directly
 * or through a caching property delegate. Also exposes a property subscription as an RxJava
 * Disposable whose dispose cancels the underlying coroutine Job.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx._internal1
import com.fendevan.vlog.base.BaseActivity
import io.reactivex.disposables.Disposable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Job

/**
 * 扩展方法为BaseActivity提供获取arg, 使用时可避免手动强转Arg类型
 */
fun <T : BaseActivity> T.getMvRxArg(): Any? {
    // Stashed extras are restored first so the lookup below sees them; if the intent has no
    // extras, the result is null.
    restoreStashedExtras(intent)
    return intent.extras?.get("mavericks:arg")
}

fun <V : Parcelable> mvRxArg(): ReadOnlyProperty<BaseActivity, V> {
    return object : ReadOnlyProperty<BaseActivity, V> {
        private var value: V? = null
        /**
         * The first read fetches and caches the argument, and later reads return the cached value;
         * a missing intent or argument throws IllegalArgumentException.
         */
        override fun getValue(thisRef: BaseActivity, property: KProperty<*>): V {
            if (value == null) {
                val bundle = thisRef.intent
                        ?: throw IllegalArgumentException("There are no activity intent!")
                thisRef.restoreStashedExtras(bundle)
                value = bundle.getParcelableExtra<V>("mavericks:arg")
                        ?: throw IllegalArgumentException("MvRx arguments not found at key MvRx.KEY_ARG!")
            }
            return value ?: throw IllegalArgumentException("")
        }
    }
}

@OptIn(InternalMavericksApi::class)
fun <S : MavericksState, A> BaseMvRxViewModel<S>.selectSubscribe(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    deliveryMode: DeliveryMode,
    subscriber: (A) -> Unit
): Disposable = _internal1(owner, prop1, deliveryMode) { subscriber(it) }.toDisposable()

fun Job.toDisposable(): Disposable = JobDisposable(this)
