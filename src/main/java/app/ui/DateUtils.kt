/*
 * Date helpers built on SimpleDateFormat with one cached locale, covering formatting, parsing,
 * converting between patterns, moving instants between time zones, and checking ranges and card
 * expiry. safeParse and safeFormat turn exceptions into null or an empty string, and formatDate
 * turns null into an empty string. As a result, convertDateFormat and toCardExpiry give "" on
 * unparsable input instead of throwing.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Resolved on first access and kept for the process, so later changes from LocaleProvider are not
 * seen by these helpers.
 */
private val defaultLocale: Locale by lazy { resolveLocale() }

private fun resolveLocale(): Locale {
    return LocaleProvider.currentLocale()
}

fun Date?.formatDate(format: String): String {
    return this?.let {
        val dateFormat = SimpleDateFormat(format, getLocale())
        dateFormat.format(it)
    } ?: ""
}

fun getLocale(): Locale {
    return defaultLocale
}

/**
 * Blank input short-circuits to "", and unparsable input also ends as "" through safeParse and
 * formatDate.
 */
fun toCardExpiry(date: String): String {
    return if (date.isBlank()) "" else convertDateFormat(date, "MM/yy", "yyyy-MM")
}

fun formatCurrentDate(format: String = "MM/yy"): String {
    val formatter = SimpleDateFormat(format, getLocale())
    return formatter.format(Calendar.getInstance().time)
}

fun getCalendar(timeZone: String): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone(timeZone))
}

/**
 * Starts from the given date, or the current time when date is null, then overwrites hour, minute
 * and second while keeping the milliseconds.
 */
fun withTime(date: Date?, hour: Int, minute: Int, second: Int = 0): Date {
    return Calendar.getInstance().apply {
        time = date ?: time
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, second)
    }.time
}

fun currentDayOfWeek(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.DAY_OF_WEEK)
}

fun convertDateFormat(date: String, currentFormat: String, requiredFormat: String): String {
    return SimpleDateFormat(currentFormat, getLocale())
        .safeParse(date)
        .formatDate(requiredFormat)
}

@JvmName("convertDateFormatOf")
fun String.convertDateFormat(currentFormat: String, requiredFormat: String): String = convertDateFormat(this, currentFormat, requiredFormat)

fun formatWithPattern(date: Date, requiredFormat: String): String {
    return SimpleDateFormat(requiredFormat, getLocale()).safeFormat(date)
}

fun parseDate(date: String, requiredFormat: String): Date? {
    return SimpleDateFormat(requiredFormat, getLocale()).safeParse(date)
}

/**
 * Formats the instant as clock text in the device zone, then reparses that text in the target
 * zone. The result is the instant at which the target zone shows the same clock reading, with
 * milliseconds dropped by the pattern.
 */
fun shiftToTimeZone(date: Date, timeZone: String): Date? {
    val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale())
    sf.timeZone = TimeZone.getTimeZone(timeZone)
    return sf.parse(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale())
            .format(date)
    )
}

/**
 * The reverse of shiftToTimeZone: it reads the clock in the target zone and reparses that text in
 * the device zone.
 */
fun shiftFromTimeZone(date: Date, timeZone: String): Date? {
    return SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        getLocale()
    ).parse(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale())
            .apply { setTimeZone(TimeZone.getTimeZone(timeZone)) }.format(date)
    )
}

/**
 * Both bounds are exclusive, so a reference equal to start or end returns false.
 */
fun isBetween(reference: Date, start: Date, end: Date): Boolean {
    return reference.after(start) && reference.before(end)
}

/**
 * Both values are MM/yy, with the month in characters 0-1 and the year from index 3. The
 * zero-padded two-digit fields compare as strings in numeric order. For example, expiry month 03
 * in the current year fails when the current month is 05.
 */
fun isNotExpired(expiryDate: String): Boolean {
    val currentDate = formatCurrentDate()
    val month = currentDate.substring(0, 2)
    val year = currentDate.substring(3)
    val expiryMonth = expiryDate.substring(0, 2)
    val expiryYear = expiryDate.substring(3)
    return (expiryYear > year || (expiryYear == year && expiryMonth >= month))
            && expiryMonth >= "01"
            && expiryMonth <= "12"
}

fun SimpleDateFormat.safeFormat(date: Date): String {
    return try {
        format(date)
    } catch (e: Exception) {
        ""
    }
}

fun SimpleDateFormat.safeParse(date: String): Date? {
    return try {
        parse(date)
    } catch (e: Exception) {
        null
    }
}

/**
 * The date-only input parses to midnight, so stepping back one minute labels the end as 23:59 of
 * the previous day. Any failure falls back to the current time.
 */
fun getBurnEndTimeLabel(burnEndDate: String): String {
    val today = Date()
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", getLocale())
    return try {
        val parsedDate = dateFormat.parse(burnEndDate) ?: today
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        calendar.add(Calendar.MINUTE, -1)
        SimpleDateFormat("yyyy/MM/dd HH:mm", getLocale())
            .format(calendar.time)
    } catch (e: Exception) {
        SimpleDateFormat("yyyy/MM/dd HH:mm", getLocale()).format(today)
    }
}
