/*
 * A delegate that observes a parent lifecycle and is also a lifecycle owner for its child
 * delegates. Parent ON_CREATE, ON_START and ON_STOP first reach children directly, then run this
 * delegate's hook and re-emit the event on its own registry, which the children observe. The bound
 * and visible flags stop a hook from running twice when both paths reach a child. Resources stored
 * by key stay open until unbind closes them, and resources added while unbound are closed at once.
 */
package com.fendevan.vlog.base.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import log.Logger
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Base view delegate
 */
open class BaseViewDelegate : LifecycleOwner, LifecycleObserver {
    /**
     * A concurrent set lets the lifecycle methods iterate while addChild runs; add returning false
     * keeps a duplicate child from being observed twice.
     */
    private val boundDelegates = ConcurrentHashMap.newKeySet<BaseViewDelegate>()
    /**
     * Children observe this registry, and it only gets an event after this delegate's own hook has
     * succeeded.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val resources = ConcurrentHashMap<String, Any>()
    /**
     * Volatile because lifecycle callbacks, addChild and putResource may run on different threads.
     */
    @Volatile
    private var bound = false
    @Volatile
    private var visible = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun bind() {
        // 首先绑定所有子 delegate
        boundDelegates.forEach { delegate ->
            try {
                // A child's failure is logged and does not stop its siblings or this delegate.
                delegate.bind()
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error binding child delegate: $delegate")
            }
        }

        // A child is reached both here and through the registry's ON_CREATE, and this flag makes
        // onBind run once.
        if (!bound) {
            bound = true
            try {
                onBind()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error in onBind()")
                // Resetting the flag allows a later ON_CREATE to retry; rethrowing skips the
                // registry event, so observing children are not told.
                bound = false
                throw e
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun visible() {
        // 首先使所有子 delegate 可见
        boundDelegates.forEach { delegate ->
            try {
                delegate.visible()
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error making child delegate visible: $delegate")
            }
        }

        // A delegate whose bind failed or never happened does not become visible.
        if (!visible && bound) {
            visible = true
            try {
                onVisible()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error in onVisible()")
                visible = false // 发生错误时恢复状态
                throw e
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun invisible() {
        // 首先使所有子 delegate 不可见
        boundDelegates.forEach { delegate ->
            try {
                delegate.invisible()
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error making child delegate invisible: $delegate")
            }
        }

        if (visible) {
            // The flag is cleared before the hook, and a failure is swallowed here, unlike bind
            // and visible; ON_STOP is then not forwarded to the registry.
            visible = false
            try {
                onInvisible()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Error in onInvisible()")
                // 注意：这里不恢复visible状态
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unbind() {
        // Children get no direct call here; they are unbound only through the registry's
        // ON_DESTROY.
        Logger.logger.debug("[$this] unbind: hasBind=$bound, resourceCount=${resources.size}")

        // Resources are closed before onUnbind, so onUnbind sees an empty map.
        cleanupResources()

        if (bound) {
            bound = false
            try {
                onUnbind()
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            } catch (e: Exception) {
                // The error is swallowed and ON_DESTROY is not emitted, so observing children are
                // not unbound.
                Logger.logger.error(e, "[$this] Error in onUnbind()")
            }
        }
    }

    /**
     * 绑定子 delegate
     *
     * @param delegate 要绑定的子 delegate
     */
    fun addChild(delegate: BaseViewDelegate) {
        Logger.logger.debug("[$this] addChild: $delegate, currentState: bind=$bound, visible=$visible")
        if (boundDelegates.add(delegate)) {
            // 当前 delegate 已绑定时，直接绑定子 delegate
            if (bound) {
                // A child added late catches up on bind here; addObserver then brings it up to the
                // registry's current state.
                delegate.bind()
            }
            lifecycleRegistry.addObserver(delegate)
        }
    }

    /**
     * 存入资源（若存在则保持现有值），生命周期外提供的资源会自动关闭
     *
     * @param key 资源key
     * @param newValue 资源value
     * @return 资源value
     */
    fun <T : Any> putResource(key: String, newValue: T): T {
        // putIfAbsent returns the existing value, so the first value stored under a key wins:
        // put("a", x) then put("a", y) returns x and leaves y untouched. While unbound, whichever
        // value results is closed and still returned.
        @Suppress("UNCHECKED_CAST")
        val value = (resources.putIfAbsent(key, newValue) ?: newValue) as T
        // 如果未处于绑定状态，立即关闭该资源
        if (!bound) {
            // The closed value is taken out of the map so a later put can store a fresh one.
            resources.remove(key, value)
            closeResource(value)
        }
        return value
    }

    /**
     * Because T is erased, as? cannot reject a wrong type here; a mismatch shows up as a
     * ClassCastException where the caller uses the result.
     */
    fun <T> getResource(key: String?): T? {
        if (key == null) return null
        @Suppress("UNCHECKED_CAST")
        return resources[key] as? T
    }

    /**
     * 清理所有资源
     */
    private fun cleanupResources() {
        if (resources.isNotEmpty()) {
            val resourceCount = resources.size
            Logger.logger.debug("[$this] Cleaning up $resourceCount resources")

            // closeResource logs close failures instead of throwing, so the loop finishes and the
            // map is still cleared.
            resources.values.forEach { resource ->
                closeResource(resource)
            }
            resources.clear()
        }
    }

    /**
     * 安全地关闭单个资源
     */
    private fun closeResource(resource: Any) {
        // Values that are not Closeable are simply dropped from the map.
        if (resource is Closeable) {
            try {
                resource.close()
                Logger.logger.info("[$this] Successfully closed resource: ${resource::class.simpleName}")
            } catch (e: IOException) {
                Logger.logger.warn(e, "[$this] Failed to close resource: ${resource::class.simpleName}")
            } catch (e: Exception) {
                Logger.logger.error(e, "[$this] Unexpected error closing resource: ${resource::class.simpleName}")
            }
        }
    }

    /**
     * Exceptions from onBind and onVisible propagate to the caller, while those from onInvisible
     * and onUnbind are only logged.
     */
    open fun onBind() {
        Logger.logger.debug("[$this] onBind: hasBind=$bound")
    }

    open fun onUnbind() {
        Logger.logger.debug("[$this] onUnbind")
    }

    open fun onVisible() {
        Logger.logger.debug("[$this] onVisible: isVisible=$visible")
    }

    open fun onInvisible() {
        Logger.logger.debug("[$this] onInvisible: isVisible=$visible")
    }

    override fun toString(): String {
        return "${this::class.simpleName}@${Integer.toHexString(hashCode())}"
    }
}
