@file:JvmName("PickupStorePhoneIcons")

package ui.icons

import A0.d_2
import A0.f_2
import A0.o_2
import e1.h_2
import v0.l1_2
import v0.x0_2

/**
 * Holds the icon after the first build and stays null until getCachedIcon has run once.
 */
private var cachedIcon: d_2? = null

/**
 * Phone icon of the order confirmation pickup store card, built once and then cached.
 */
fun getCachedIcon(): d_2 {
    // Once set, the cached instance is returned and none of the path building below runs again.
    return cachedIcon ?: run {
        // The default size uses the same 16 by 17 numbers as the viewport, so path units below map
        // one to one onto it.
        val icon = d_2.a_2(
            name = "OrderConfirmationPickupStorePhoneIcon",
            defaultWidth = h_2.h(16),
            defaultHeight = h_2.h(17),
            viewportWidth = 16f,
            viewportHeight = 17f,
            autoMirror = false
        ).apply {
            // Empty name and an identity transform: no rotation, unit scale, zero translation and
            // a zero pivot. Only the clip does anything in this group.
            a(
                name = "",
                rotate = 0f,
                pivotX = 0f,
                pivotY = 0f,
                scaleX = 1f,
                scaleY = 1f,
                translationX = 0f,
                translationY = 0f,
                clipPathData = f_2().apply {
                    // Starts at 0.15 on y, matching the top of the outlines below.
                    j(0f, 0.15f)
                    g(16f)
                    m(16f)
                    g(-16f)
                    c()
                }.e()
            )
            // The outer outline's points span x 3 to 12.778 and y 0.15 to 16.15. The second
            // subpath repeats it 0.889 units further in, at x 3.889 and y 1.039, which leaves a
            // 0.889-wide frame.
            d(
                pathData = f_2().apply {
                    j(10.555f, 0.15f)
                    f(5.222f)
                    d(3.997f, 0.15f, 3f, 1.147f, 3f, 2.372f)
                    l(13.928f)
                    d(3f, 15.153f, 3.997f, 16.15f, 5.222f, 16.15f)
                    f(10.555f)
                    d(11.78f, 16.15f, 12.778f, 15.153f, 12.778f, 13.928f)
                    l(2.372f)
                    d(12.778f, 1.147f, 11.78f, 0.15f, 10.555f, 0.15f)
                    c()
                    j(11.889f, 13.927f)
                    d(11.889f, 14.662f, 11.291f, 15.261f, 10.555f, 15.261f)
                    f(5.222f)
                    d(4.487f, 15.261f, 3.889f, 14.662f, 3.889f, 13.927f)
                    l(2.372f)
                    d(3.889f, 1.637f, 4.487f, 1.039f, 5.222f, 1.039f)
                    f(10.555f)
                    d(11.291f, 1.039f, 11.889f, 1.637f, 11.889f, 2.372f)
                    l(13.927f)
                    c()
                }.e(),
                name = "",
                fill = l1_2(x0_2.d(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = o_2.b(),
                strokeLineJoin = o_2.c(),
                strokeLineMiter = 4f,
                pathFillType = o_2.a(),
            )
            // Small shape centred near (7.889, 13.927), reaching 0.889 either side, from x 7 to
            // 8.777.
            d(
                pathData = f_2().apply {
                    j(7.889f, 14.816f)
                    d(8.379f, 14.816f, 8.777f, 14.418f, 8.777f, 13.927f)
                    d(8.777f, 13.436f, 8.379f, 13.038f, 7.889f, 13.038f)
                    d(7.398f, 13.038f, 7f, 13.436f, 7f, 13.927f)
                    d(7f, 14.418f, 7.398f, 14.816f, 7.889f, 14.816f)
                    c()
                }.e(),
                name = "",
                fill = l1_2(x0_2.d(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = o_2.b(),
                strokeLineJoin = o_2.c(),
                strokeLineMiter = 4f,
                pathFillType = o_2.a(),
            )
            // Bar near the top, from x 6.555 to 9.222 and y 1.483 to 2.371. It is centred on x
            // 7.889, like the shape above.
            d(
                pathData = f_2().apply {
                    j(8.777f, 1.483f)
                    f(6.999f)
                    d(6.754f, 1.483f, 6.555f, 1.682f, 6.555f, 1.927f)
                    d(6.555f, 2.173f, 6.754f, 2.371f, 6.999f, 2.371f)
                    f(8.777f)
                    d(9.023f, 2.371f, 9.222f, 2.173f, 9.222f, 1.927f)
                    d(9.222f, 1.682f, 9.023f, 1.483f, 8.777f, 1.483f)
                    c()
                }.e(),
                name = "",
                fill = l1_2(x0_2.d(0xff000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = o_2.b(),
                strokeLineJoin = o_2.c(),
                strokeLineMiter = 4f,
                pathFillType = o_2.a(),
            )
            g()
        }.f()
        cachedIcon = icon
        icon
    }
}
