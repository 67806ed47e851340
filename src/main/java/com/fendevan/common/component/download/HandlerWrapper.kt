/*
 * Runs delayed runnables on a background HandlerThread named after the namespace, created lazily
 * on the first post or removal. Every public call locks on one object. After quit, posts and
 * removals are ignored until reopen, and the next post then starts a fresh thread because quit
 * dropped the old handler. Instances with the same namespace are equal.
 */
package com.fendevan.common.component.download

import android.os.Handler
import android.os.HandlerThread

class HandlerWrapper(
    private val namespace: String
) {

    private var handler: Handler? = null
    private val lock = Any()
    private var released = false

    /**
     * Callers hold lock, so at most one thread is created while the wrapper stays open.
     */
    private fun obtainHandler(): Handler {
        if (handler == null) {
            val handlerThread = HandlerThread("$namespace worker task")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
        return handler!!
    }

    fun quit() {
        synchronized(lock) {
            if (released) {
                return
            }
            released = true
            try {
                val oldHandler = handler
                handler = null
                // Pending callbacks are removed, then the looper stops, ending the worker thread.
                oldHandler?.removeCallbacksAndMessages(null)
                oldHandler?.looper?.quit()
            } catch (ignored: Exception) {
                // shutting down the worker thread is best effort
            }
        }
    }

    fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        synchronized(lock) {
            if (released) {
                return
            }
            obtainHandler().postDelayed(
                runnable,
                delayMillis
            )
        }
    }

    fun removeCallbacks2(runnable: Runnable) {
        synchronized(lock) {
            if (released) {
                return
            }
            obtainHandler().removeCallbacks(runnable)
        }
    }

    fun reopen() {
        synchronized(lock) {
            released = false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val itemObject =
            other as HandlerWrapper
        return if (namespace != itemObject.namespace) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        return namespace.hashCode()
    }
}
