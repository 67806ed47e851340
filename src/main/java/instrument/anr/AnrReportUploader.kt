/*
 * Uploads stored ANR report files once per process and then starts AnrSampler polling. start flips
 * an atomic flag so only the first call proceeds. sendReports loads the report files, keeps the
 * valid ones, sorts them, and sends up to five as "anr_reports". onReportsUploaded then calls a()
 * on each report in the list when the response has no b() and says success. Each step is skipped
 * when BelveRa ignores this class, and each routes throwables to guardCrash.
 */
package instrument.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.belvera.BelveRa
import com.facebook.GraphResponse
import com.facebook.internal.h
import com.facebook.internal.instrument.InstrumentData
import com.facebook.w
import instrument.AIEditCache
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportUploader {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (BelveRa.isIgnored(AnrReportUploader::class.java)) {
            return
        }
        try {
            // getAndSet makes concurrent or repeated calls return here, so startPolling runs at
            // most once through start.
            if (started.getAndSet(true)) {
                return
            }
            if (w.p()) {
                sendReports()
            }
            AnrSampler.startPolling()
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun sendReports() {
        if (BelveRa.isIgnored(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (h.b0()) {
                return
            }
            val reports = AIEditCache.listReportFiles()
            val reportInstruments: MutableList<InstrumentData> =
                ArrayList(reports.size)
            for (report in reports) {
                reportInstruments.add(
                    InstrumentData.a_2.d(
                        report
                    )
                )
            }
            // Only reports whose f() is true are kept, ordered by compareReports, which delegates
            // to r1.b(r2) and falls back to 0 when ignored or failing.
            var validReportInstruments = reportInstruments.filter { it.f() }
            validReportInstruments = validReportInstruments.sortedWith { r1: InstrumentData, r2: InstrumentData ->
                compareReports(r1, r2)
            }
            val crashData = JSONArray()
            var i = 0
            // Example: with 8 valid reports, only the first 5 in sorted order go into crashData.
            while (i < Math.min(validReportInstruments.size, MAX_NUM_OF_ANR_REPORTS_TO_UPLOAD)) {
                crashData.put(validReportInstruments[i])
                i++
            }
            // The callback receives the whole sorted valid list.
            AIEditCache.sendReports(
                "anr_reports",
                crashData
            ) { response: GraphResponse ->
                onReportsUploaded(
                    validReportInstruments,
                    response
                )
            }
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrReportUploader::class.java)
        }
    }

    private fun compareReports(r1: InstrumentData, r2: InstrumentData): Int {
        if (BelveRa.isIgnored(AnrReportUploader::class.java)) {
            return 0
        }
        try {
            return r1.b(r2)
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrReportUploader::class.java)
            return 0
        }
    }

    private fun onReportsUploaded(reports: List<InstrumentData>, response: GraphResponse) {
        if (BelveRa.isIgnored(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (response.b() != null) {
                return
            }
            val result = response.d()
            // getBoolean throws JSONException when "success" is missing or not a boolean. The
            // handler below swallows it, so no report gets a() called.
            if (result != null && result.getBoolean("success")) {
                for (report in reports) {
                    report.a()
                }
            }
        } catch (e: JSONException) {
            // Do nothing
        } catch (e: Throwable) {
            BelveRa.guardCrash(e, AnrReportUploader::class.java)
        }
    }

    private const val MAX_NUM_OF_ANR_REPORTS_TO_UPLOAD = 5
}
