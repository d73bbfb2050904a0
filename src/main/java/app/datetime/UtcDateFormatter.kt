package app.datetime

import app.ui.LocaleProvider
import app.ui.safeParse
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Converts UTC date strings to a specified output format and time zone.
 * Returns an empty string when the input cannot be parsed.
 */
fun formatUtcDate(
    utcDate: String,
    outputFormat: String,
    outputTimeZone: TimeZone = TimeZone.getDefault()
): String {
    // The literal 'Z' means inputs with an offset like +00:00 or with fractional seconds do not
    // parse, and the result is an empty string.
    val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleProvider.currentLocale()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val destinationFormat = SimpleDateFormat(outputFormat, LocaleProvider.currentLocale()).apply {
        timeZone = outputTimeZone
    }

    return sourceFormat.safeParse(utcDate)?.let {
        destinationFormat.format(it)
    } ?: ""
}
