/*
 * Launches an activity-result contract at once from a FragmentActivity by registering under a
 * fresh key in its result registry and calling launch. The launcher is unregistered and the
 * observer removed when the result arrives or on ON_DESTROY, whichever comes first. Also converts
 * Float angles between degrees and radians.
 */
package app.ext

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.PI

/**
 * Shared by all calls, so every key is distinct: the first call uses "activity_rq_for_result#0",
 * the next "#1".
 */
private val requestCounter: AtomicInteger = AtomicInteger()

fun Float.toRadians(): Float = (this * PI / 180).toFloat()

fun Float.toDegrees(): Float = (this * 180 / PI).toFloat()

fun <I, O> FragmentActivity.registerForActivityResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    val key = "activity_rq_for_result#" + requestCounter.getAndIncrement()
    val registry: ActivityResultRegistry = activityResultRegistry

    // Lets the observer and result callback reach the launcher; element is null until the launcher
    // is assigned after register.
    val launcherRef= Ref.ObjectRef<ActivityResultLauncher<I>>()

    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // 生命周期处理，如果Activity被回收则反注册
            if (Lifecycle.Event.ON_DESTROY === event) {
                launcherRef.element?.unregister()
                this@registerForActivityResult.lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)

    // The keyed register takes no LifecycleOwner, so it works in any lifecycle state.
    val launcher = registry.register(
        key,
        contract
    ) {
        // 反注册
        launcherRef.element?.unregister()
        lifecycle.removeObserver(observer)
        callback.onActivityResult(it)
    }

    // Assigned before launch so both exit paths can find the launcher to unregister.
    launcherRef.element = launcher
    launcher.launch(input)
}
