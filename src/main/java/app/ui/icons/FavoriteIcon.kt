/*
 * Builds and caches the unselected variant: a 24 by 25 vector whose single path is both filled and
 * outlined. The getter returns the cached ImageVector when present; otherwise it builds one,
 * stores it and returns that stored value. The same path data is repeated in
 * FavoriteOtherBrandsIcon, and shifted up in the two selected icons. A change to the shape here
 * appears elsewhere only if it is copied into those files.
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

object FavoriteIcon {

    // Built on first access, then reused
    private var cachedIcon: ImageVector? = null
    val FavoriteUnselected: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!

            cachedIcon = ImageVector.Builder(
                name = "FavoriteAT",
                defaultWidth = 24.dp,
                defaultHeight = 25.dp,
                viewportWidth = 24f,
                viewportHeight = 25f
            ).apply {
                // This stroke color is the same value FavoriteSelectedIcon uses as its fill, so
                // the outline of this state matches the solid body of the selected one; the 1.0
                // stroke is 1 dp wide at the default size.
                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = SolidColor(Color(0xFF024A62)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The path starts at the bottom point (11.913, 19.549), runs up the left lobe
                    // to the notch at (11.913, 7.356), then down the right lobe, and the last
                    // curve returns here before close().
                    moveTo(11.913f, 19.549f)
                    curveTo(11.913f, 19.549f, 10.403f, 17.960f, 9.650f, 17.175f)
                    curveTo(8.337f, 15.807f, 7.025f, 14.438f, 5.732f, 13.050f)
                    curveTo(4.606f, 11.842f, 4.236f, 10.391f, 4.688f, 8.779f)
                    curveTo(5.138f, 7.175f, 6.191f, 6.140f, 7.760f, 5.779f)
                    curveTo(9.339f, 5.416f, 10.687f, 5.920f, 11.775f, 7.168f)
                    curveTo(11.818f, 7.217f, 11.913f, 7.356f, 11.913f, 7.356f)
                    curveTo(11.913f, 7.356f, 12.023f, 7.201f, 12.051f, 7.168f)
                    curveTo(13.197f, 5.812f, 14.584f, 5.359f, 16.255f, 5.831f)
                    curveTo(17.948f, 6.309f, 18.964f, 7.528f, 19.261f, 9.325f)
                    curveTo(19.490f, 10.714f, 19.113f, 11.966f, 18.165f, 12.977f)
                    curveTo(16.122f, 15.156f, 11.913f, 19.549f, 11.913f, 19.549f)
                    close()

                }
            }.build()

            return cachedIcon!!
        }
}
