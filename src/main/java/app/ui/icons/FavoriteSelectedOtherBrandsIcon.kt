/*
 * Builds and caches the selected variant for the other-brands case: a 24 by 24 solid shape with no
 * outline. On its first read the getter builds the vector into the private field, and later reads
 * return that instance. Shape, viewport and stroke settings match FavoriteSelectedIcon exactly, so
 * the two icons differ only in fill color. This mirrors how FavoriteOtherBrandsIcon differs from
 * FavoriteIcon only in stroke color.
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

object FavoriteSelectedOtherBrandsIcon {

    // Built on first access, then reused
    private var cachedIcon: ImageVector? = null
    val FavoriteSelectedOtherBrands: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!

            cachedIcon = ImageVector.Builder(
                name = "FavoriteSelectedOtherBrands",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The stroke brush is left at its default and the width is 0, so only the fill is
                // drawn; the fill color is the one value that sets this icon apart from
                // FavoriteSelectedIcon.
                path(
                    fill = SolidColor(Color(0xFFD00000)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This path data is FavoriteSelectedIcon's, which is FavoriteIcon's path
                    // raised by 0.65 units; edit every copy together to keep the selected and
                    // unselected shapes aligned.
                    moveTo(11.913f, 18.899f)
                    curveTo(11.913f, 18.899f, 10.403f, 17.310f, 9.650f, 16.525f)
                    curveTo(8.337f, 15.157f, 7.025f, 13.788f, 5.732f, 12.400f)
                    curveTo(4.606f, 11.192f, 4.236f, 9.741f, 4.688f, 8.129f)
                    curveTo(5.138f, 6.525f, 6.191f, 5.490f, 7.760f, 5.129f)
                    curveTo(9.339f, 4.766f, 10.687f, 5.270f, 11.775f, 6.518f)
                    curveTo(11.818f, 6.567f, 11.913f, 6.706f, 11.913f, 6.706f)
                    curveTo(11.913f, 6.706f, 12.023f, 6.551f, 12.051f, 6.518f)
                    curveTo(13.197f, 5.162f, 14.584f, 4.709f, 16.255f, 5.181f)
                    curveTo(17.948f, 5.659f, 18.964f, 6.878f, 19.261f, 8.675f)
                    curveTo(19.490f, 10.063f, 19.113f, 11.316f, 18.165f, 12.327f)
                    curveTo(16.122f, 14.506f, 11.913f, 18.899f, 11.913f, 18.899f)
                    close()

                }
            }.build()

            return cachedIcon!!
        }
}
