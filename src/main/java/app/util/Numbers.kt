/*
 * Formats a Float as US currency and maps null Double or Int values to zero.
 */
package app.util

import java.text.NumberFormat

fun Float.formatFloatCurrency(): String = NumberFormat.getCurrencyInstance(getUsLocale()).format(this)

fun Double?.toDoubleOrZero(): Double = this ?: 0.0

fun Int?.toIntOrZero(): Int = this ?: 0
