/*
 * Supplies a lazily built black pin-shaped icon: a teardrop outline holding a small ring, each cut
 * from a solid shape by the even-odd fill rule. The getter builds it on the first read, stores it
 * in the file-private icon field, and returns that stored instance afterwards. The 16 by 17
 * viewport equals the default size in dp, so coordinates read directly as dp.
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

val OrderConfirmationPickupStoreLocationIcon: ImageVector
    get() {
        if (icon != null) {
            return icon!!
        }
        icon = ImageVector.Builder(
            name = "OrderConfirmationPickupStoreLocationIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First path: a ring centered near (7.97, 7.18), whose outer loop spans roughly x
                // 6.0 to 9.9 and y 5.2 to 9.17.
                moveTo(6.019f, 6.775f)
                curveTo(6.247f, 5.688f, 7.271f, 4.972f, 8.353f, 5.201f)
                curveTo(9.149f, 5.373f, 9.775f, 5.974f, 9.918f, 6.775f)
                curveTo(10.117f, 7.863f, 9.405f, 8.923f, 8.353f, 9.123f)
                curveTo(8.096f, 9.18f, 7.84f, 9.18f, 7.584f, 9.123f)
                curveTo(6.503f, 8.894f, 5.791f, 7.863f, 6.019f, 6.775f)
                close()
                // Under EvenOdd this inner loop stays unfilled, giving the ring about 1 unit of
                // thickness; short segments, such as (8.15, 8.144) to (8.134, 8.147), only link
                // its curves.
                moveTo(7.802f, 8.147f)
                lineTo(7.791f, 8.145f)
                curveTo(7.221f, 8.024f, 6.889f, 7.501f, 6.998f, 6.98f)
                curveTo(7.12f, 6.396f, 7.642f, 6.073f, 8.144f, 6.179f)
                curveTo(8.577f, 6.273f, 8.868f, 6.583f, 8.933f, 6.95f)
                lineTo(8.934f, 6.956f)
                curveTo(9.038f, 7.525f, 8.657f, 8.047f, 8.166f, 8.141f)
                lineTo(8.15f, 8.144f)
                lineTo(8.134f, 8.147f)
                curveTo(8.022f, 8.172f, 7.915f, 8.172f, 7.802f, 8.147f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Second path: the teardrop's outer contour runs from x 2.0 to 13.924 with its top
                // at y 1.15, narrowing to a rounded tip between (7.697, 15.064) and (8.227,
                // 15.064).
                moveTo(7.697f, 15.064f)
                curveTo(7.796f, 15.186f, 8.028f, 15.217f, 8.161f, 15.125f)
                lineTo(8.227f, 15.064f)
                lineTo(12.731f, 9.633f)
                curveTo(13.493f, 8.717f, 13.924f, 7.619f, 13.924f, 6.459f)
                curveTo(13.924f, 3.53f, 11.241f, 1.15f, 7.962f, 1.15f)
                curveTo(4.683f, 1.15f, 2.0f, 3.53f, 2.0f, 6.459f)
                curveTo(2.0f, 7.619f, 2.431f, 8.717f, 3.192f, 9.633f)
                lineTo(7.697f, 15.064f)
                close()
                // This contour is inset by 1 unit on the sides and top, with its tip at (7.962,
                // 13.817), so it becomes the hole and only a 1-unit outline of the teardrop is
                // filled.
                moveTo(3.962f, 8.994f)
                lineTo(3.961f, 8.993f)
                curveTo(3.334f, 8.239f, 3.0f, 7.363f, 3.0f, 6.459f)
                curveTo(3.0f, 4.189f, 5.122f, 2.15f, 7.962f, 2.15f)
                curveTo(10.802f, 2.15f, 12.924f, 4.189f, 12.924f, 6.459f)
                curveTo(12.924f, 7.363f, 12.59f, 8.239f, 11.963f, 8.993f)
                lineTo(7.962f, 13.817f)
                lineTo(3.962f, 8.994f)
                close()
            }
        }.build()

        return icon!!
    }

private var icon: ImageVector? = null
