/*
 * Maps an overlay style to a hole shape for the onboarding overlay. Every shape gets the hole size
 * and eraser paint stored in the constructor, and every style except NO_HOLE also gets the
 * density.
 */
package com.valvirex.bronga.libraries.onboarding

import android.graphics.Paint
import holes.CircleHole
import holes.HoleShape
import holes.NoHole
import holes.RectangleHole
import holes.RoundedRectangleHole

class HoleShapeFactory(
    private val density: Float,
    private val viewHoleWidth: Int,
    private val viewHoleHeight: Int,
    private val paintEraser: Paint,
) {
    /**
     * Builds a new shape on each call. Callers that want to reuse a shape must keep the result
     * themselves. The `when` covers every listed style, so it needs no else branch.
     */
    fun createShape(overlayStyle: Overlay.Style): HoleShape {
        return when (overlayStyle) {
            Overlay.Style.RECTANGLE -> RectangleHole(
                density,
                viewHoleWidth,
                viewHoleHeight,
                paintEraser,
            )

            Overlay.Style.ROUNDED_RECTANGLE -> RoundedRectangleHole(
                density,
                viewHoleWidth,
                viewHoleHeight,
                paintEraser,
            )

            Overlay.Style.CIRCLE -> CircleHole(
                density,
                viewHoleWidth,
                viewHoleHeight,
                paintEraser,
            )

            Overlay.Style.NO_HOLE -> NoHole(
                viewHoleWidth,
                viewHoleHeight,
                paintEraser,
            )
        }
    }
}
