package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * True once the UTC instant this string names ("yyyy-MM-dd'T'HH:mm:ss'Z'") has passed. An empty or
 * unreadable limit counts as expired, so nothing is offered past a window nobody can read.
 */
fun String.isExpired(now: Date = Date()): Boolean {
    if (isBlank()) return true
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val limit = try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    } ?: return true
    return now.after(limit)
}
