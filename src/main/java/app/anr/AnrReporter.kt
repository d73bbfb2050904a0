/*
 * Starts ANR handling once per process: it first uploads stored reports if upload is enabled, then
 * starts AnrDetector's polling. uploadReports loads every stored report and keeps the valid ones.
 * It sorts them with compareWith and sends the first five as a JSON array. When the server
 * confirms success, onUploadResponse deletes exactly those five. Every method checks ErrorGuard
 * first and routes throwables to it.
 */
package app.anr

import guard.ErrorGuard
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import report.AnrReport
import report.AnrUtils
import sdk.ApiResponse
import sdk.SdkContext
import settings.FeatureGate

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (ErrorGuard.isDisabled(AnrReporter::class.java)) return
        try {
            // getAndSet flips the flag atomically, so repeated calls never upload twice or
            // schedule a second detector.
            if (!started.getAndSet(true)) {
                if (SdkContext.isReportUploadEnabled()) {
                    uploadReports()
                }
                AnrDetector.start()
            }
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (ErrorGuard.isDisabled(AnrReporter::class.java)) return
        try {
            // A blocked upload leaves all stored reports untouched for a later call.
            if (FeatureGate.isUploadBlocked()) return
            val anrFiles = AnrUtils.listReportFiles()
            val reports = ArrayList<AnrReport>(anrFiles.size)
            for (file in anrFiles) {
                reports.add(AnrReport.Builder.load(file))
            }
            // Order comes from compareWith. If a comparison throws, compareReports returns 0 and
            // the pair counts as equal.
            val validReports = reports.filter { it.isValid() }.sortedWith { o1, o2 ->
                compareReports(o1, o2)
            }
            // At most five reports are sent per upload
            val reportsToUpload = JSONArray()
            // For example, 8 valid reports send indices 0 to 4, and 3 reports send all 3.
            for (i in 0 until minOf(validReports.size, 5)) {
                reportsToUpload.put(validReports[i])
            }
            // take(5) gives the callback the same reports that went into the array, so only sent
            // reports can be deleted.
            AnrUtils.sendReports("anr_reports", reportsToUpload) { response ->
                onUploadResponse(validReports.take(5), response)
            }
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrReporter::class.java)
        }
    }

    private fun compareReports(report1: AnrReport, report2: AnrReport): Int {
        if (ErrorGuard.isDisabled(AnrReporter::class.java)) return 0
        return try {
            report1.compareWith(report2)
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrReporter::class.java)
            0
        }
    }

    private fun onUploadResponse(reports: List<AnrReport>, response: ApiResponse) {
        if (ErrorGuard.isDisabled(AnrReporter::class.java)) return
        try {
            try {
                if (response.error == null) {
                    val jsonData = response.jsonObject
                    // getBoolean throws JSONException when "success" is missing. That exception is
                    // swallowed below, so the reports stay for the next upload.
                    if (jsonData?.getBoolean("success") == true) {
                        for (report in reports) {
                            report.delete()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrReporter::class.java)
        }
    }
}
