package com.valvirex.bronga.domain.home.buy.cart.mapper

import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Locale

/**
 * Splits a "get it by" date from the bag ("2026-12-18", or a date-time starting with one) into the
 * parts the date text names: the day's and month's full names and the day of the month.
 */
class OrderSummaryGetItByDateFormatter(private val locale: Locale = Locale.getDefault()) {

    data class GetItByDate(val dayName: String, val monthName: String, val dayNumber: String)

    /** Null for a value that does not start with an ISO date. */
    fun formatGetItByDate(getItByDate: String): GetItByDate? {
        val date = try {
            LocalDate.parse(getItByDate.trim().take(10))
        } catch (e: DateTimeParseException) {
            return null
        }
        return GetItByDate(
            date.dayOfWeek.getDisplayName(TextStyle.FULL, locale),
            date.month.getDisplayName(TextStyle.FULL, locale),
            date.dayOfMonth.toString(),
        )
    }
}
