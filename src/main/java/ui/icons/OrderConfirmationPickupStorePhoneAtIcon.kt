/*
 * Supplies a lazily built icon in one opaque ARGB color: a rounded-rectangle frame with a round
 * dot near its bottom edge and a short rounded bar near its top. The getter builds the vector
 * once, keeps it in the file-private icon field, and returns that instance on every later read.
 * All three paths sit inside a group whose clip rectangle bounds what they may draw, and their
 * sizes are given in 16 by 17 viewport units that match the default dp size.
 */
package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val OrderConfirmationPickupStorePhoneAtIcon: ImageVector
    get() {
        if (icon != null) {
            return icon!!
        }
        icon = ImageVector.Builder(
            name = "OrderConfirmationPickupStorePhoneATIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        ).apply {
            // The clip rectangle runs from (0, 0.6) to (16, 16.6), a 16-unit square, so within the
            // 16 by 17 viewport nothing above y 0.6 or below y 16.6 is drawn.
            group(
                clipPathData = PathData {
                    moveTo(0.0f, 0.6f)
                    horizontalLineToRelative(16.0f)
                    verticalLineToRelative(16.0f)
                    horizontalLineToRelative(-16.0f)
                    close()
                }
            ) {
                path(
                    fill = SolidColor(Color(0xFF024A62)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // Outer contour: a rectangle from x 3.0 to 12.778 and y 0.6 to 16.6 with
                    // corners of radius about 2.22, traced counterclockwise on screen, moving
                    // leftward along the top first.
                    moveTo(10.555f, 0.6f)
                    horizontalLineTo(5.222f)
                    curveTo(3.997f, 0.6f, 3.0f, 1.597f, 3.0f, 2.822f)
                    verticalLineTo(14.378f)
                    curveTo(3.0f, 15.602f, 3.997f, 16.6f, 5.222f, 16.6f)
                    horizontalLineTo(10.555f)
                    curveTo(11.78f, 16.6f, 12.778f, 15.602f, 12.778f, 14.378f)
                    verticalLineTo(2.822f)
                    curveTo(12.778f, 1.596f, 11.78f, 0.6f, 10.555f, 0.6f)
                    close()
                    // The inner contour is inset by about 0.889 on every side and runs clockwise,
                    // opposite to the outer one; with DefaultFillType (non-zero) the opposing
                    // windings cancel, so the inside stays empty and only a 0.889-unit frame is
                    // filled. Reversing either contour would fill the whole rectangle.
                    moveTo(11.889f, 14.377f)
                    curveTo(11.889f, 15.112f, 11.291f, 15.71f, 10.555f, 15.71f)
                    horizontalLineTo(5.222f)
                    curveTo(4.487f, 15.71f, 3.889f, 15.112f, 3.889f, 14.377f)
                    verticalLineTo(2.822f)
                    curveTo(3.889f, 2.087f, 4.487f, 1.488f, 5.222f, 1.488f)
                    horizontalLineTo(10.555f)
                    curveTo(11.291f, 1.488f, 11.889f, 2.087f, 11.889f, 2.822f)
                    verticalLineTo(14.377f)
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
                    pathFillType = DefaultFillType
                ) {
                    // A circle of radius about 0.889 centered at (7.889, 14.377), closed from four
                    // cubic curves.
                    moveTo(7.889f, 15.265f)
                    curveTo(8.379f, 15.265f, 8.777f, 14.868f, 8.777f, 14.377f)
                    curveTo(8.777f, 13.886f, 8.379f, 13.488f, 7.889f, 13.488f)
                    curveTo(7.398f, 13.488f, 7.0f, 13.886f, 7.0f, 14.377f)
                    curveTo(7.0f, 14.868f, 7.398f, 15.265f, 7.889f, 15.265f)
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
                    pathFillType = DefaultFillType
                ) {
                    // A bar from x 6.555 to 9.221 and y 1.933 to 2.821, built from two straight
                    // edges and four curves, whose ends are half-circles of radius 0.444.
                    moveTo(8.777f, 1.933f)
                    horizontalLineTo(6.999f)
                    curveTo(6.753f, 1.933f, 6.555f, 2.131f, 6.555f, 2.377f)
                    curveTo(6.555f, 2.623f, 6.753f, 2.821f, 6.999f, 2.821f)
                    horizontalLineTo(8.777f)
                    curveTo(9.023f, 2.821f, 9.221f, 2.623f, 9.221f, 2.377f)
                    curveTo(9.221f, 2.131f, 9.023f, 1.933f, 8.777f, 1.933f)
                    close()
                }
            }
        }.build()

        return icon!!
    }

private var icon: ImageVector? = null
