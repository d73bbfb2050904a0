/*
 * Turns start and end dates into a localized validity label, and checks whether a period given as
 * slash-separated date strings is running or not yet over. String input is parsed through
 * parseSlashDate. Each check reads the clock with Date() at call time, so its result changes as
 * time passes.
 */
package app.ui.text

import android.content.Context
import app.R
import app.ui.formatWithPattern
import app.ui.parseDate
import app.ui.getBurnEndTimeLabel
import java.util.Date

fun formatDateRange(context: Context?, startDate: Date?, endDate: Date?): String {
    if (context == null) return ""
    val currentDate = Date()
    return if (endDate == null) {
        ""
    } else if (startDate == null) {
        context.getString(R.string.expires_on_date, formatWithPattern(endDate, "MMM dd, yyyy"))
    } else {
        // Running or already over: show the end date; not started yet: show the start date
        if (startDate < currentDate && currentDate < endDate || currentDate > endDate) {
            context.getString(R.string.expires_on_date, formatWithPattern(endDate, "MMM dd, yyyy"))
        } else {
            context.getString(R.string.valid_date_range_interval, formatWithPattern(startDate, "MMM dd, yyyy"))
        }
    }
}

fun parseSlashDate(dateToFormat: String): Date? {
    return parseDate(dateToFormat, "yyyy/MM/dd")
}

fun parseSlashDateTime(dateToFormat: String): Date? {
    return parseDate(dateToFormat, "yyyy/MM/dd HH:mm")
}

fun isBurnEndNotPassed(burnEndDate: String): Boolean {
    // The end string passes through getBurnEndTimeLabel before parsing; an unparseable result
    // gives false, and the end instant itself still counts as not passed (>=).
    val burnEndDate = parseSlashDate(getBurnEndTimeLabel(burnEndDate))
    return if (burnEndDate != null) {
        val currentDate = Date()
        burnEndDate >= currentDate
    } else {
        false
    }
}

/**
 * Both bounds are strict, and either date failing to parse gives false; only the end string goes
 * through getBurnEndTimeLabel.
 */
fun isBurnActive(burnStartDate: String, burnEndDate: String): Boolean {
    val startDate = parseSlashDate(burnStartDate) ?: return false
    val endDate = parseSlashDate(getBurnEndTimeLabel(burnEndDate)) ?: return false
    val currentDate = Date()
    return startDate < currentDate && currentDate < endDate
}
