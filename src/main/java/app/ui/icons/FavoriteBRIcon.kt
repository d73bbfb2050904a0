/*
 * Builds a 24 by 25 vector icon once, from a single stroked path with no fill: two rounded lobes
 * that dip at x = 12 and taper to a point at the bottom. The object keeps the built ImageVector in
 * a private field. The getter checks that field first and runs the builder only while it is still
 * null, so every later read returns the same stored instance.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object FavoriteBRIcon {

    // Built on first access, then reused
    private var cachedIcon: ImageVector? = null
    val FavoriteBROutline: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!

            // Viewport and default size match (24 units to 24 dp, 25 to 25), so one path unit
            // draws as one dp at the default size, and the 1.5 stroke is 1.5 dp wide.
            cachedIcon = ImageVector.Builder(
                name = "FavoriteBR",
                defaultWidth = 24.dp,
                defaultHeight = 25.dp,
                viewportWidth = 24f,
                viewportHeight = 25f
            ).apply {
                // With fill = null the inside stays transparent and only the white outline shows;
                // Miter joins with limit 4 keep the corners sharp at the top dip and the bottom
                // point.
                path(
                    fill = null,
                    stroke = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(11.345f, 18.719f)
                    lineTo(11.344f, 18.718f)
                    curveTo(9.269f, 16.837f, 7.607f, 15.326f, 6.456f, 13.917f)
                    curveTo(5.312f, 12.518f, 4.750f, 11.311f, 4.750f, 10.050f)
                    curveTo(4.750f, 7.993f, 6.349f, 6.400f, 8.400f, 6.400f)
                    curveTo(9.565f, 6.400f, 10.696f, 6.946f, 11.431f, 7.802f)
                    // (12.000, 8.466) is the dip where the two lobes meet; the matching bottom
                    // point is (12.000, 19.316) below.
                    lineTo(12.000f, 8.466f)
                    lineTo(12.569f, 7.802f)
                    curveTo(13.304f, 6.946f, 14.435f, 6.400f, 15.600f, 6.400f)
                    curveTo(17.651f, 6.400f, 19.250f, 7.993f, 19.250f, 10.050f)
                    curveTo(19.250f, 11.311f, 18.688f, 12.518f, 17.544f, 13.917f)
                    curveTo(16.393f, 15.326f, 14.731f, 16.837f, 12.656f, 18.718f)
                    lineTo(12.655f, 18.719f)
                    lineTo(12.000f, 19.316f)
                    lineTo(11.345f, 18.719f)
                    close()

                }
            }.build()

            return cachedIcon!!
        }
}
