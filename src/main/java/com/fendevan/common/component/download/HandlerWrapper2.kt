/*
 * Runs delayed work on a single background HandlerThread named after the namespace, created on
 * first use. All public access goes through lock. quit stops the thread and drops pending work,
 * and after it posts and removals are ignored until reset. The next post after reset starts a
 * fresh thread. Instances with the same namespace are equal.
 */
package com.fendevan.common.component.download

import android.os.Handler
import android.os.HandlerThread

class HandlerWrapper2(private val namespace: String) {

    private var handler: Handler? = null
    private var quit = false
    private val lock = Any()

    // Lazily creates the worker thread and its handler
    private fun getHandler(): Handler {
        // Only called under lock in this class; after quit the field is null, so a later call
        // builds a new thread.
        var handler = handler
        if (handler != null) {
            return handler
        } else {
            val handlerThread = HandlerThread("$namespace worker task")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            this.handler = handler
            return handler
        }
    }

    fun quit() {
        synchronized(this.lock) {
            if (this.quit) {
                return
            }
            this.quit = true

            try {
                val handler = this.handler
                this.handler = null
                if (handler != null) {
                    // Pending runnables are dropped before the looper quits, and any exception
                    // during shutdown is ignored.
                    handler.removeCallbacksAndMessages(null as Any?)
                }

                handler?.looper?.quit()
            } catch (e: Exception) {
            }

        }
    }


    fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        synchronized(this.lock) {
            if (!this.quit) {
                this.getHandler().postDelayed(runnable, delayMillis)
            }
        }
    }

    fun removeCallbacks2(runnable: Runnable) {
        synchronized(this.lock) {
            if (!this.quit) {
                this.getHandler().removeCallbacks(runnable)
            }
        }
    }

    /**
     * Only clears the flag; no thread is created until the next post.
     */
    fun reset() {
        synchronized(this.lock) {
            this.quit = false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HandlerWrapper2

        if (namespace != other.namespace) return false

        return true
    }

    override fun hashCode(): Int {
        return namespace.hashCode()
    }


}
