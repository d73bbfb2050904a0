/*
 * Supplies a lazily built pin-shaped icon in one opaque ARGB color: a teardrop outline with a
 * small ring inside it, each cut from a solid shape by the even-odd fill rule. The getter builds
 * the vector on the first read, caches it in the file-private icon field, and returns the cached
 * instance on later reads. The 16 by 17 viewport matches the default size, so one path unit equals
 * one dp.
 */
package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val OrderConfirmationPickupStoreLocationAtIcon: ImageVector
    get() {
        if (icon != null) {
            return icon!!
        }
        icon = ImageVector.Builder(
            name = "OrderConfirmationPickupStoreLocationATIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF024A62)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First path: an outer loop spanning roughly x 6.0 to 9.9 and y 5.6 to 9.6,
                // centered near (7.97, 7.6), whose inner loop below is left unfilled under
                // EvenOdd, leaving a ring.
                moveTo(6.019f, 7.225f)
                curveTo(6.247f, 6.137f, 7.271f, 5.422f, 8.353f, 5.651f)
                curveTo(9.149f, 5.822f, 9.775f, 6.424f, 9.918f, 7.225f)
                curveTo(10.117f, 8.313f, 9.405f, 9.373f, 8.353f, 9.573f)
                curveTo(8.096f, 9.63f, 7.84f, 9.63f, 7.584f, 9.573f)
                curveTo(6.503f, 9.344f, 5.791f, 8.313f, 6.019f, 7.225f)
                close()
                // The inner loop of the ring sits about 1 unit inside the outer one; the tiny line
                // segments, such as (7.802, 8.597) to (7.791, 8.595), only link its curves.
                moveTo(7.802f, 8.597f)
                lineTo(7.791f, 8.595f)
                curveTo(7.221f, 8.474f, 6.889f, 7.951f, 6.998f, 7.43f)
                curveTo(7.12f, 6.846f, 7.642f, 6.523f, 8.144f, 6.629f)
                curveTo(8.577f, 6.723f, 8.868f, 7.033f, 8.933f, 7.4f)
                lineTo(8.934f, 7.405f)
                curveTo(9.038f, 7.975f, 8.657f, 8.497f, 8.166f, 8.591f)
                lineTo(8.15f, 8.594f)
                lineTo(8.134f, 8.597f)
                curveTo(8.022f, 8.622f, 7.915f, 8.622f, 7.802f, 8.597f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF024A62)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Second path: the teardrop's outer contour spans x 2.0 to 13.924 from a top at y
                // 1.6, narrowing to a rounded tip between (7.697, 15.514) and (8.227, 15.514).
                moveTo(7.697f, 15.514f)
                curveTo(7.796f, 15.636f, 8.028f, 15.666f, 8.161f, 15.575f)
                lineTo(8.227f, 15.514f)
                lineTo(12.731f, 10.083f)
                curveTo(13.493f, 9.167f, 13.924f, 8.069f, 13.924f, 6.909f)
                curveTo(13.924f, 3.98f, 11.241f, 1.6f, 7.962f, 1.6f)
                curveTo(4.683f, 1.6f, 2.0f, 3.98f, 2.0f, 6.909f)
                curveTo(2.0f, 8.069f, 2.431f, 9.167f, 3.192f, 10.083f)
                lineTo(7.697f, 15.514f)
                close()
                // This contour is inset by 1 unit (x 3.0 to 12.924, top at 2.6, tip at (7.962,
                // 14.267)), so even-odd filling leaves only a 1-unit-wide outline rather than a
                // solid drop.
                moveTo(3.962f, 9.444f)
                lineTo(3.961f, 9.443f)
                curveTo(3.334f, 8.689f, 3.0f, 7.813f, 3.0f, 6.909f)
                curveTo(3.0f, 4.639f, 5.122f, 2.6f, 7.962f, 2.6f)
                curveTo(10.802f, 2.6f, 12.924f, 4.639f, 12.924f, 6.909f)
                curveTo(12.924f, 7.813f, 12.59f, 8.689f, 11.963f, 9.443f)
                lineTo(7.962f, 14.267f)
                lineTo(3.962f, 9.444f)
                close()
            }
        }.build()

        return icon!!
    }

private var icon: ImageVector? = null
