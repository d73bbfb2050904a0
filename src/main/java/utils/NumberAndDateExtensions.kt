package utils

import java.util.Date
import java.util.TimeZone

fun Int?.isPositive(): Boolean = this != null && this > 0

/**
 * The same instant, shifted so that its fields read in this device's zone show the wall-clock
 * time of [timeZone] (an id such as "America/New_York"; an unknown id counts as GMT).
 */
fun Date.toTimeZone(timeZone: String): Date {
    val target = TimeZone.getTimeZone(timeZone)
    return Date(time + target.getOffset(time) - TimeZone.getDefault().getOffset(time))
}
