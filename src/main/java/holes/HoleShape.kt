package holes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * A hole cut into an onboarding overlay around a highlighted view: drawn on the overlay's canvas with
 * the eraser paint, centred on the view. Holes with a density keep a margin of [MARGIN_DP] around it.
 */
abstract class HoleShape(
    protected val viewHoleWidth: Int,
    protected val viewHoleHeight: Int,
    protected val paintEraser: Paint,
) {
    /** Cuts the hole for a view whose centre is at ([centerX], [centerY]). */
    abstract fun draw(canvas: Canvas, centerX: Float, centerY: Float)

    protected fun bounds(centerX: Float, centerY: Float, margin: Float) = RectF(
        centerX - viewHoleWidth / 2f - margin, centerY - viewHoleHeight / 2f - margin,
        centerX + viewHoleWidth / 2f + margin, centerY + viewHoleHeight / 2f + margin,
    )

    companion object {
        const val MARGIN_DP = 8f
        const val CORNER_RADIUS_DP = 12f
    }
}

class RectangleHole(private val density: Float, viewHoleWidth: Int, viewHoleHeight: Int, paintEraser: Paint) :
    HoleShape(viewHoleWidth, viewHoleHeight, paintEraser) {
    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        canvas.drawRect(bounds(centerX, centerY, MARGIN_DP * density), paintEraser)
    }
}

class RoundedRectangleHole(private val density: Float, viewHoleWidth: Int, viewHoleHeight: Int, paintEraser: Paint) :
    HoleShape(viewHoleWidth, viewHoleHeight, paintEraser) {
    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        val radius = CORNER_RADIUS_DP * density
        canvas.drawRoundRect(bounds(centerX, centerY, MARGIN_DP * density), radius, radius, paintEraser)
    }
}

class CircleHole(private val density: Float, viewHoleWidth: Int, viewHoleHeight: Int, paintEraser: Paint) :
    HoleShape(viewHoleWidth, viewHoleHeight, paintEraser) {
    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        val radius = maxOf(viewHoleWidth, viewHoleHeight) / 2f + MARGIN_DP * density
        canvas.drawCircle(centerX, centerY, radius, paintEraser)
    }
}

/** No hole: the overlay stays whole. */
class NoHole(viewHoleWidth: Int, viewHoleHeight: Int, paintEraser: Paint) :
    HoleShape(viewHoleWidth, viewHoleHeight, paintEraser) {
    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) = Unit
}
