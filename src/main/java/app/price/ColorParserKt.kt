package app.price

import v0.x0_2

/**
 * Prefixes full alpha, so "#1A2B3C" parses as 0xFF1A2B3C before x0_2.d. Input that is not hex
 * throws.
 */
fun parseColor(colorString: String): Long {
    return x0_2.d("FF${colorString.removePrefix("#").lowercase()}".toLong(16))
}
