package app.price

import androidx.compose.ui.graphics.Color

/**
 * Prefixes full alpha, so "#1A2B3C" parses as 0xFF1A2B3C before Color(Long). Input that is not hex
 * throws.
 */
fun parseColor(colorString: String): Color {
    return Color("FF${colorString.removePrefix("#").lowercase()}".toLong(16))
}
