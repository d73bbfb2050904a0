/*
 * Defines the default text styles for the Compose screens and the composition local that supplies
 * them.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the app's Compose screens: title, subtitle and body. */
data class AppTypography(
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
    val subtitle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
)

/**
 * A static local: screens get these defaults unless a provider supplies another AppTypography, and
 * changing the provided value recomposes everything beneath that provider.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
