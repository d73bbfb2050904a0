/*
 * Builds a 16 by 17 dp vector phone icon once and keeps it in a file-level variable, so later
 * calls reuse the same ImageVector. The drawing is one clipped group holding three opaque black
 * filled paths: a rounded body frame, a small circle near the bottom and a short rounded bar near
 * the top. Viewport and default size match, so one coordinate unit equals one dp.
 */
@file:JvmName("PickupStorePhoneIcons")

package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first getCachedIcon call, then holds the built icon for the rest of the process.
 */
private var cachedIcon: ImageVector? = null

/**
 * Phone icon of the order confirmation pickup store card, built once and then cached.
 */
fun getCachedIcon(): ImageVector {
    // The run block executes only while cachedIcon is null. After that, the stored instance is
    // returned.
    return cachedIcon ?: run {
        val icon = ImageVector.Builder(
            name = "OrderConfirmationPickupStorePhoneIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f,
            autoMirror = false
        ).apply {
            // Opens a group whose clip path applies to every path added before clearGroup below.
            addGroup(
                name = "",
                rotate = 0f,
                pivotX = 0f,
                pivotY = 0f,
                scaleX = 1f,
                scaleY = 1f,
                translationX = 0f,
                translationY = 0f,
                clipPathData = PathBuilder().apply {
                    // The clip square spans y 0.15 to 16.15, the same vertical range as the body
                    // outline, so the outline's top and bottom edges lie on the clip boundary.
                    moveTo(0f, 0.15f)
                    horizontalLineToRelative(16f)
                    verticalLineToRelative(16f)
                    horizontalLineToRelative(-16f)
                    close()
                }.nodes
            )
            addPath(
                pathData = PathBuilder().apply {
                    // The outer rounded rectangle runs from x 3 to 12.778 and y 0.15 to 16.15,
                    // with corner radius about 2.22 units.
                    moveTo(10.555f, 0.15f)
                    horizontalLineTo(5.222f)
                    curveTo(3.997f, 0.15f, 3f, 1.147f, 3f, 2.372f)
                    verticalLineTo(13.928f)
                    curveTo(3f, 15.153f, 3.997f, 16.15f, 5.222f, 16.15f)
                    horizontalLineTo(10.555f)
                    curveTo(11.78f, 16.15f, 12.778f, 15.153f, 12.778f, 13.928f)
                    verticalLineTo(2.372f)
                    curveTo(12.778f, 1.147f, 11.78f, 0.15f, 10.555f, 0.15f)
                    close()
                    // This inner subpath is wound opposite to the outer one, so the default
                    // nonzero fill leaves it empty. That produces a frame about 0.889 units thick
                    // (x 3 to 3.889 on the left).
                    moveTo(11.889f, 13.927f)
                    curveTo(11.889f, 14.662f, 11.291f, 15.261f, 10.555f, 15.261f)
                    horizontalLineTo(5.222f)
                    curveTo(4.487f, 15.261f, 3.889f, 14.662f, 3.889f, 13.927f)
                    verticalLineTo(2.372f)
                    curveTo(3.889f, 1.637f, 4.487f, 1.039f, 5.222f, 1.039f)
                    horizontalLineTo(10.555f)
                    curveTo(11.291f, 1.039f, 11.889f, 1.637f, 11.889f, 2.372f)
                    verticalLineTo(13.927f)
                    close()
                }.nodes,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // Four curves approximate a circle centred at (7.889, 13.927) with radius
                    // about 0.889, inside the lower part of the frame.
                    moveTo(7.889f, 14.816f)
                    curveTo(8.379f, 14.816f, 8.777f, 14.418f, 8.777f, 13.927f)
                    curveTo(8.777f, 13.436f, 8.379f, 13.038f, 7.889f, 13.038f)
                    curveTo(7.398f, 13.038f, 7f, 13.436f, 7f, 13.927f)
                    curveTo(7f, 14.418f, 7.398f, 14.816f, 7.889f, 14.816f)
                    close()
                }.nodes,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // A pill shape from x 6.555 to 9.222 and y 1.483 to 2.371, with half-height
                    // rounded ends, drawn just below the top edge of the frame.
                    moveTo(8.777f, 1.483f)
                    horizontalLineTo(6.999f)
                    curveTo(6.754f, 1.483f, 6.555f, 1.682f, 6.555f, 1.927f)
                    curveTo(6.555f, 2.173f, 6.754f, 2.371f, 6.999f, 2.371f)
                    horizontalLineTo(8.777f)
                    curveTo(9.023f, 2.371f, 9.222f, 2.173f, 9.222f, 1.927f)
                    curveTo(9.222f, 1.682f, 9.023f, 1.483f, 8.777f, 1.483f)
                    close()
                }.nodes,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            )
            // Closes the group opened above. Without this call, the three paths stay inside the
            // clipped group, but the builder's group stack is left unbalanced.
            clearGroup()
        }.build()
        // Stored before returning, so the next call skips the builder entirely.
        cachedIcon = icon
        icon
    }
}
