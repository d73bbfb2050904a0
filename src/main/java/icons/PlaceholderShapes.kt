/*
 * Builds the vector shapes the theme reads by name: placeholderShape traces one black-filled
 * square on a 24 x 24 viewport with corners rounded by corner. Each top-level value builds its
 * shape on first read and then keeps that same ImageVector.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the brand shape roles (the drawn assets are not in the project): each is one
 * solid shape on a 24 x 24 viewport, named as the theme reads it.
 */
fun placeholderShape(name: String, corner: Float = 0f): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(
            pathData = PathData {
                // The path starts corner units along the top edge and runs clockwise; each quadTo
                // uses the square's own corner point as control, so corner 0 gives sharp corners
                // and larger values round them more.
                moveTo(corner, 0f)
                lineTo(24f - corner, 0f)
                quadTo(24f, 0f, 24f, corner)
                lineTo(24f, 24f - corner)
                quadTo(24f, 24f, 24f - corner, 24f)
                lineTo(corner, 24f)
                quadTo(0f, 24f, 0f, 24f - corner)
                lineTo(0f, corner)
                quadTo(0f, 0f, corner, 0f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
        .build()

val smallIcon: ImageVector by lazy { placeholderShape("smallIcon", 2f) }
/**
 * With no corner argument the default 0 gives a sharp-cornered square.
 */
val smallIconVariant: ImageVector by lazy { placeholderShape("smallIconVariant") }
val mediumIcon: ImageVector by lazy { placeholderShape("mediumIcon", 4f) }
val mediumIconVariant: ImageVector by lazy { placeholderShape("mediumIconVariant") }
val largeIcon: ImageVector by lazy { placeholderShape("largeIcon", 6f) }
val largeIconVariant: ImageVector by lazy { placeholderShape("largeIconVariant") }
val largeIconAlternate: ImageVector by lazy { placeholderShape("largeIconAlternate", 8f) }
val extraLargeIcon: ImageVector by lazy { placeholderShape("extraLargeIcon", 8f) }
val extraLargeIconVariant: ImageVector by lazy { placeholderShape("extraLargeIconVariant") }
val extraLargeIconAlternate: ImageVector by lazy { placeholderShape("extraLargeIconAlternate", 10f) }
val dialogIcon: ImageVector by lazy { placeholderShape("dialogIcon", 6f) }
val dialogIconVariant: ImageVector by lazy { placeholderShape("dialogIconVariant") }
/**
 * Corner 12 is half of the 24-unit side, so the straight edges have zero length and only the four
 * curves remain.
 */
val chipIcon: ImageVector by lazy { placeholderShape("chipIcon", 12f) }
val chipIconVariant: ImageVector by lazy { placeholderShape("chipIconVariant", 4f) }
