/*
 * Polls every 500 ms for this process entering the not-responding state and records each newly
 * seen main-thread stack. startPolling schedules pollTask on a single background thread with no
 * initial delay. Each poll obtains an ActivityManager and passes it to reportAnrs. That method
 * keeps only NOT_RESPONDING entries with this process's uid and remembers the last stack it
 * recorded.
 */
package instrument.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.belvera.BelveRa
import com.facebook.internal.instrument.InstrumentData
import com.facebook.w
import instrument.AIEditCache
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrSampler {
    /**
     * Used as the fixed delay between polls.
     */
    private val THREAD_BLOCK_TIMEOUT_MILLISECONDS = 500
    private val uid = Process.myUid()
    /**
     * A single thread runs every poll, so polls never overlap one another.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val pollTask = Runnable { pollAnrs() }

    private fun pollAnrs() {
        if (BelveRa.isIgnored(AnrSampler::class.java)) {
            return
        }
        try {
            val activityManager =
                w.l().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Exceptions are dropped silently, while other Throwables such as Errors reach
            // guardCrash.
            reportAnrs(activityManager)
        } catch (e: Exception) {
            // Do nothing
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrSampler::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun reportAnrs(am: ActivityManager?) {
        if (BelveRa.isIgnored(AnrSampler::class.java) || am == null) {
            return
        }
        try {
            // A null list means no process is in an error state, so nothing is done.
            val processes = am.processesInErrorState ?: return
            for (proc in processes) {
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    proc.uid != uid
                ) {
                    continue
                }
                val thread = Looper.getMainLooper().thread
                val stack = AIEditCache.getStackTrace(thread)
                // Report each distinct main-thread stack only once
                if (stack != lastStack && AIEditCache.isReportable(thread)) {
                    lastStack = stack
                    // a_2.a builds the record from the short message and stack, and g() is then
                    // called on it.
                    InstrumentData.a_2.a(proc.shortMsg, stack).g()
                }
            }
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrSampler::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun startPolling() {
        if (BelveRa.isIgnored(AnrSampler::class.java)) {
            return
        }
        try {
            // Each call schedules another repeating task. AnrReportUploader.start reaches this
            // method at most once because of its flag.
            scheduler.scheduleWithFixedDelay(
                pollTask,
                0,
                THREAD_BLOCK_TIMEOUT_MILLISECONDS.toLong(),
                TimeUnit.MILLISECONDS
            )
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrSampler::class.java)
        }
    }
}
