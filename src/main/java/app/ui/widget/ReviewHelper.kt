package app.ui.widget

import android.content.Context
import java.text.DateFormat
import java.util.Date

/**
 * Formats the values a review row shows.
 */
class ReviewHelper(private val context: Context) {

    /** A review's creation time (epoch milliseconds) as a medium date of the device's locale. */
    fun formatDate(createdDate: Long): String {
        val locale = context.resources.configuration.locales[0]
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(createdDate))
    }
}
