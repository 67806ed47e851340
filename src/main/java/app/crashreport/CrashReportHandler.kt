/*
 * Installs a process-wide uncaught-exception handler that records reportable throwables as
 * crash-report instrument data and then passes them on to whichever default handler was installed
 * before it. The synchronized enable() may first upload stored reports when w.p() is true, and it
 * installs the handler only once, tracked by the companion's instance field. The upload reads the
 * exception report files, keeps those whose f() is true, sorts them with b(), and sends at most
 * MAX_REPORT_NUM of them. On a successful response, a() is called on the reports.
 */
package app.crashreport

import androidx.annotation.RestrictTo
import app.instrument.InstrumentUtils
import com.facebook.GraphResponse
import com.facebook.internal.h
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.a_2
import com.facebook.w
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashReportHandler
private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentUtils.shouldReport(e)) {
            a_2.c(e)
            InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport)
                .g()
        }
        // The handler chains after recording, so the previous handler still sees every exception,
        // whether or not it was reported; nothing is chained when none was installed.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private var instance: CrashReportHandler? = null
        private val TAG = CrashReportHandler::class.java.canonicalName

        @Synchronized
        fun enable() {
            if (w.p()) {
                uploadCrashReports()
            }
            // This check comes after the upload, so repeated enable() calls can still trigger
            // uploads while the handler is installed only once.
            if (instance != null) {
                return
            }
            // The handler captured here is the one current at the first enable(), and it becomes
            // the handler this class chains to.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadCrashReports() {
            if (h.b0()) {
                return
            }
            val validReports = InstrumentUtils.listExceptionReportFiles()
                .map { file -> InstrumentData.a_2.d(file) }
                .filter { it.f() }
                .sortedWith { reportFile1, reportFile2 -> reportFile1.b(reportFile2) }
            val jsonArray = JSONArray()
            // The min() bound keeps subList in range: 3 valid reports give indices 0 to 3, while 8
            // give only the first 5 in sorted order.
            for (reportFile in validReports.subList(
                0,
                min(validReports.size, MAX_REPORT_NUM)
            )) {
                jsonArray.put(reportFile)
            }
            InstrumentUtils.sendReports("crash_reports", jsonArray) { response ->
                handleUploadResponse(
                    validReports,
                    response
                )
            }
        }

        private fun handleUploadResponse(
            validReports: List<InstrumentData>,
            response: GraphResponse,
        ) {
            try {
                // When b() returns non-null, the method returns without calling a() on any report.
                if (response.b() != null) {
                    return
                }
                val json = response.d()
                if (json != null) {
                    // getBoolean throws JSONException if "success" is missing or not a boolean;
                    // the catch below then leaves every report untouched.
                    if (json.getBoolean("success")) {
                        for (report in validReports) {
                            report.a()
                        }
                    }
                }
            } catch (e: JSONException) {
                // do nothing
            }
        }

        private const val MAX_REPORT_NUM = 5
    }
}
