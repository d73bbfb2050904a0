/*
 * Supplies a lazily built black X icon with sharp corners; the Gap getter builds it on the first
 * read, keeps it in the file-private icon field, and returns that same instance afterwards.
 */
package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import theme.Size32

val Gap: ImageVector
    get() {
        if (icon != null) {
            return icon!!
        }
        // The 30-unit viewport is scaled to Size32 on each side, and the X covers only x 7.0 to
        // 17.708 and y 7.873 to 18.581, so its center sits near (12.35, 13.23) rather than at the
        // viewport's middle.
        icon = ImageVector.Builder(
            name = "Gap",
            defaultWidth = Size32,
            defaultHeight = Size32,
            viewportWidth = 30f,
            viewportHeight = 30f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Twelve straight segments outline the X: each inner corner, such as (12.354,
                // 11.293), lies 1.934 units from the center, and each arm ends in a flat tip, such
                // as the edge from (15.774, 7.873) to (17.708, 9.808).
                moveTo(17.708f, 9.808f)
                lineTo(15.774f, 7.873f)
                lineTo(12.354f, 11.293f)
                lineTo(8.935f, 7.873f)
                lineTo(7.0f, 9.808f)
                lineTo(10.42f, 13.227f)
                lineTo(7.0f, 16.647f)
                lineTo(8.935f, 18.581f)
                lineTo(12.354f, 15.162f)
                lineTo(15.774f, 18.581f)
                lineTo(17.708f, 16.647f)
                lineTo(14.289f, 13.227f)
                lineTo(17.708f, 9.808f)
                close()
            }
        }.build()

        return icon!!
    }

private var icon: ImageVector? = null
