/*
 * Pinch zooming for an image view. Each gesture step multiplies the current scale, clamps it to
 * the 1x to 4x range and post-scales one shared Matrix around the fingers' focus, switching the
 * view to matrix scaling; resetZoom clears that state.
 */
package com.valvirex.bronga.libraries.custom.image

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view the shopper zooms with two fingers (1x to 4x around the gesture's focus). */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var scale = 1f
    private val zoom = Matrix()
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The clamped target decides the step. At scale 3 with a gesture factor of 2, next is
            // capped at 4 and the matrix scales by 4/3.
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = next / scale
            scale = next
            // On the first zoom the matrix starts from the one the current scale type computed, so
            // zooming continues from the image as it is shown.
            if (scaleType != ScaleType.MATRIX) zoom.set(imageMatrix)
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            scaleType = ScaleType.MATRIX
            imageMatrix = zoom
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress || super.onTouchEvent(event)
    }

    /** Back to the whole image. */
    fun resetZoom() {
        scale = 1f
        zoom.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
