/*
 * Scans the display messages of every product flag in the cart for the estimated-ship-date marker,
 * parses the date after it with an English month-day-year pattern, and keeps the earliest date.
 * The two public methods run the same scan. One returns that earliest date reformatted, and the
 * other returns the whole message it came from. Any unexpected exception makes either method
 * return null.
 */
package com.valvirex.bronga.domain.home.buy.cart.mapper

import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Marker searched for in each message; the date text is taken from after it and trimmed.
 */
private const val EST_SHIP_DATE = "Est. ship date: "
/**
 * Abbreviated English month name, two-digit day, four-digit year; Locale.ENGLISH keeps month
 * parsing the same whatever the device locale.
 */
private const val EST_SHIP_DATE_PATTERN = "MMM dd, yyyy"

class EstShipDateFormatter {
    fun getEarliestEstShipDate(cartItems: List<CartItem>): String? {
        return try {
            val dateFormat = SimpleDateFormat(EST_SHIP_DATE_PATTERN, Locale.ENGLISH)
            var earliestDate: Date? = null
            var earliestDateString: String? = null

            cartItems.forEach { item ->
                item.product.productFlags?.forEach { flag ->
                    flag.displayMessages.forEach { message ->
                        if (message.contains(EST_SHIP_DATE)) {
                            val dateStr = message.substringAfter(EST_SHIP_DATE).trim()
                            val date: Date? = try {
                                // A date that fails to parse skips only the current message,
                                // because return@forEach leaves the innermost lambda, not the
                                // whole scan.
                                dateFormat.parse(dateStr)
                            } catch (e: ParseException) {
                                null
                            } ?: return@forEach
                            // before is strict, so a later message with an equal date does not
                            // replace the first one found.
                            if (earliestDate == null || date?.before(earliestDate) == true) {
                                earliestDate = date
                                // Reformatted from the parsed Date rather than copied, so any text
                                // after the date in the message is dropped.
                                earliestDateString = dateFormat.format(date)
                            }
                        }
                    }
                }
            }
            // Null when no message has the marker or none of the dates parse.
            earliestDateString
        } catch (e: Exception) {
            null
        }
    }

    fun getEarliestEstShipDateMessage(cartItems: List<CartItem>): String? {
        return try {
            val dateFormat = SimpleDateFormat(EST_SHIP_DATE_PATTERN, Locale.ENGLISH)
            var earliestDate: Date? = null
            var earliestEstShipDateMessage: String? = null
            cartItems.forEach { item ->
                item.product.productFlags?.forEach { flag ->
                    flag.displayMessages.forEach { message ->
                        if (message.contains(EST_SHIP_DATE)) {
                            val dateStr = message.substringAfter(EST_SHIP_DATE).trim()
                            val date: Date? = try {
                                dateFormat.parse(dateStr)
                            } catch (e: ParseException) {
                                null
                            } ?: return@forEach
                            // Same earliest-date rule as above, so both methods choose from the
                            // same message.
                            if (earliestDate == null || date?.before(earliestDate) == true) {
                                earliestDate = date
                                // Unlike getEarliestEstShipDate, this keeps the full original
                                // message, marker included.
                                earliestEstShipDateMessage = message
                            }
                        }
                    }
                }
            }
            earliestEstShipDateMessage
        } catch (e: Exception) {
            null

        }


    }
}
