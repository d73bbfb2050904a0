/*
 * Draws a row of star icons for a rating. Stars up to the rating are filled, at most one half star
 * marks a fractional remainder, and the rest are outlined. Icon size comes from getScaledSize,
 * which keeps starSize at normal font scales and switches to 19 dp above scale 1.3.
 */
package app.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvirex.bronga.R
import theme.getColorFromAttr

@Composable
fun RatingStars(
    starCount: Int = 5,
    rating: Double = 0.0,
    @Suppress("SameParameterValue")
    starSize: Int = 13,
    tint: Color = getColorFromAttr(R.attr.colorPrimary),
) {
    val conf = LocalConfiguration.current
    // With starSize 13, scale 1.0 gives 13 dp and scale 1.5 gives 19 dp.
    val scaledSize = getScaledSize(19f, starSize.toFloat(), conf.fontScale)

    val iconSize = Modifier.size(scaledSize)

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Any nonzero fraction yields a half star. For example, rating 3.2 with five stars gives
        // three filled, one half and one outlined.
        var showHalf = rating % 1 != 0.0

        for (i in 1..starCount) {
            val imageVector =
                when {
                    i <= rating -> Icons.Filled.Star
                    showHalf -> {
                        // Clearing the flag keeps the half star to a single icon.
                        showHalf = false
                        Icons.Filled.StarHalf
                    }
                    else -> Icons.Filled.StarBorder
                }

            Icon(
                modifier = iconSize,
                imageVector = imageVector,
                contentDescription = null,
                tint = tint,
            )
        }
    }
}

// Uses the fixed unscaled size once the system font scale goes above 1.3.
@Composable
fun getScaledSize(unscaled: Float, scaled: Float, scale: Float): Dp {
    // At exactly 1.3 the scaled value is still returned.
    return if (scale > 1.3f) {
        unscaled.dp
    } else {
        scaled.dp
    }
}
