/*
 * Supplies a lazily built vector icon: a filled disc covering the whole 30 by 30 viewport with a
 * rounded-end X painted over its middle. The Close getter builds the ImageVector on its first
 * read, stores it in the file-private icon field, and returns that stored instance on every later
 * read, so both paths are constructed only once.
 */
package ui.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import theme.Color02
import theme.Color06
import theme.Size30

val Close: ImageVector
    get() {
        // A non-null cache means an earlier read already built the vector, so the builder below is
        // skipped.
        if (icon != null) {
            return icon!!
        }
        icon = ImageVector.Builder(
            name = "Close",
            defaultWidth = Size30,
            defaultHeight = Size30,
            viewportWidth = 30.0f,
            viewportHeight = 30.0f
        ).apply {
            path(
                fill = SolidColor(Color02),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(15.0f, 15.0f)
                // Starting from the center (15, 15), this relative move lands on (0, 15), the
                // leftmost point of the disc's horizontal diameter.
                moveToRelative(-15.0f, 0.0f)
                // Two half arcs of radius 15 trace the disc: with the sweep flag set, this one
                // runs clockwise from (0, 15) over the top to (30, 15), and the next one returns
                // along the bottom.
                arcToRelative(15.0f, 15.0f, 0.0f, true, true, 30.0f, 0.0f)
                arcToRelative(15.0f, 15.0f, 0.0f, true, true, -30.0f, 0.0f)
            }
            // Declared after the disc, so it is painted over it; the X spans about 8.9 to 21.1 on
            // both axes around (15, 15), and its arms meet at notches 1.426 units from the center,
            // such as (15, 13.574).
            path(
                fill = SolidColor(Color06),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(10.627f, 9.211f)
                lineTo(10.722f, 9.295f)
                lineTo(15.0f, 13.574f)
                lineTo(19.278f, 9.295f)
                curveTo(19.672f, 8.902f, 20.311f, 8.902f, 20.705f, 9.295f)
                curveTo(21.068f, 9.659f, 21.096f, 10.231f, 20.788f, 10.627f)
                lineTo(20.705f, 10.722f)
                lineTo(16.426f, 15.0f)
                lineTo(20.705f, 19.278f)
                curveTo(21.098f, 19.672f, 21.098f, 20.311f, 20.705f, 20.705f)
                curveTo(20.341f, 21.068f, 19.769f, 21.096f, 19.374f, 20.788f)
                lineTo(19.278f, 20.705f)
                lineTo(15.0f, 16.426f)
                lineTo(10.722f, 20.705f)
                curveTo(10.328f, 21.098f, 9.689f, 21.098f, 9.295f, 20.705f)
                curveTo(8.932f, 20.341f, 8.904f, 19.769f, 9.211f, 19.374f)
                lineTo(9.295f, 19.278f)
                lineTo(13.574f, 15.0f)
                lineTo(9.295f, 10.722f)
                curveTo(8.902f, 10.328f, 8.902f, 9.689f, 9.295f, 9.295f)
                curveTo(9.659f, 8.932f, 10.231f, 8.904f, 10.627f, 9.211f)
                close()
            }
        }.build()

        return icon!!
    }

/**
 * Private to this file, so it is kept apart from the same-named caches in the other icon files of
 * this package.
 */
private var icon: ImageVector? = null
