/*
 * Tracks which objects have reported a throwable once reporting is switched on by enable. report
 * records the target in a weakly held set and, when a further check passes, logs the throwable to
 * CrashLogger and to instrument data. isReported answers from that set.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.crashlog.CrashLogger
import com.facebook.internal.instrument.InstrumentData
import com.facebook.v_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Starts false, and report ignores every call until enable sets it.
     */
    private var enabled = false
    /**
     * The set is backed by a WeakHashMap, so a recorded target does not keep that object alive.
     */
    private val crashedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(t: Throwable?, target: Any) {
        if (!enabled) {
            return
        }
        // The target is recorded before the logging check, so isReported returns true for it even
        // when nothing is logged.
        crashedObjects.add(target)
        if (v_2.p()) {
            CrashLogger.log(t)
            InstrumentData.a_2.b(t, InstrumentData.Type.FensaTix)
                .g()
        }
        postCrash(t)
    }

    @JvmStatic
    fun isReported(target: Any): Boolean {
        return crashedObjects.contains(target)
    }

    @VisibleForTesting
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @VisibleForTesting
    @JvmStatic
    fun postCrash(t: Throwable?) {
        if (!isEnabled()) {
            return
        }
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isReported(this)) {
                    return
                }
                try {
                    throw RuntimeException(t)
                } catch (x: Throwable) {
                    report(x, this)
                }
            }
        })
    }
}
