/*
 * Formats and parses dates with SimpleDateFormat in the US locale, turning failures into empty
 * strings or the current time. formatRelativeDate ties the pieces together: it parses the receiver
 * with parseDateOrNow, counts calendar days with daysBetween, then picks a label. formatTime
 * renders the time part and reformatDate renders older dates.
 */
package app.util

import android.content.Context
import app.R
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private fun getDefaultLocale() = getUsLocale()

private val locale: Locale by lazy { getDefaultLocale() }

fun Date.formatDate(format: String): String {
    return try {
        SimpleDateFormat(format, Locale.US).format(this).orEmpty()
    } catch (ex: Exception) {
        ""
    }
}

fun Date?.formatDateOrEmpty(format: String): String {
    return if (this == null) {
        ""
    } else {
        // Unlike formatDate, a bad pattern here throws instead of giving an empty string.
        SimpleDateFormat(format, locale).format(this)
    }
}

fun String.formatRelativeDate(
    originalFormat: String,
    newFormat: String,
    time: String?,
    context: Context?
): String {
    return try {
        val currentDate = Date()
        // An unparseable string becomes the current time, so it is labelled as today.
        val orderDate = parseDateOrNow(originalFormat)
        val daysBetween = currentDate.daysBetween(orderDate)

        when {
            daysBetween == 0 -> context?.getString(R.string.today) + " " + time.formatTime()
            // Counts from 1 to 6 print the weekday name, as in "Friday 02:30 PM".
            daysBetween < 7 -> orderDate.formatDate("EEEE") + " " + time.formatTime()
            else -> reformatDate(this, originalFormat, newFormat) + " " + time.formatTime()
        }
    } catch (ex: Exception) {
        ""
    }
}

/**
 * Counts calendar days in the device's time zone, so yesterday evening gives 1 just after midnight.
 * A later compareDate gives a negative count.
 */
fun Date.daysBetween(compareDate: Date): Int = ZoneId.systemDefault().let { zone ->
    ChronoUnit.DAYS.between(compareDate.toInstant().atZone(zone).toLocalDate(), toInstant().atZone(zone).toLocalDate()).toInt()
}

fun Date.formatMonthStart(format: String): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Only the day moves and the time of day is kept, so the 17th of a month becomes the 1st.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
    return calendar.time.formatDateOrEmpty(format)
}

fun reformatDate(
    date: String,
    currentFormat: String,
    requiredFormat: String
): String = SimpleDateFormat(currentFormat, locale).parseSafely(date).formatDateOrEmpty(requiredFormat)

/**
 * Reads the first four characters as 24-hour time, so "1430" gives "02:30 PM". Null or unparseable
 * input gives an empty string.
 */
fun String?.formatTime() = this?.let { reformatDate(it.take(4), "HHmm", "hh:mm aa") }.orDefault("")

fun SimpleDateFormat.formatSafely(date: Date) = try {
    format(date)
} catch (ex: Exception) {
    ""
}

fun SimpleDateFormat.parseSafely(date: String) = try {
    parse(date)
} catch (ex: Exception) {
    null
}

fun Long.formatTimestampNewYork(format: String): String {
    // The output is in New York time whatever the device's zone is. The receiver is epoch
    // milliseconds.
    val timeZone = TimeZone.getTimeZone("America/New_York")
    val formatter = SimpleDateFormat(format, getUsLocale()).apply { this.timeZone = timeZone }

    return formatter.format(Date(this))
}

fun String.parseDateOrNow(format: String): Date = try {
    SimpleDateFormat(format, Locale.US).parse(this) ?: Date()
} catch (ex: Exception) {
    Date()
}
