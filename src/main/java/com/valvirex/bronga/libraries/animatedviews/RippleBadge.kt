/*
 * Draws a pulsing badge. Color, duration and start and end scales come from XML attributes, with
 * defaults. After a post, it adds two circles of the same size to its center: one stays still, and
 * one scales up and fades out over and over. Both circles share one Paint. On detach, the
 * animation is cancelled and the set is dropped, so it does not start again.
 */
package com.valvirex.bronga.libraries.animatedviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import res.StyleableIds

class RippleBadge : FrameLayout {

    /**
     * The Paint is created when the constructor first uses it, and this strong reference keeps it
     * alive for the weak references held by each circle.
     */
    private val paint by lazy {
        createPaint()
    }
    private val color: Int
    private val duration: Int
    private val startScale: Float
    private val endScale: Float
    /**
     * This is nullable so that detaching can release the set. After that, every call through ?. in
     * startRipple does nothing.
     */
    private var animatorSet: AnimatorSet? = AnimatorSet()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val attributes =
            context.obtainStyledAttributes(attributeSet, StyleableIds.RippleBadge)

        color = attributes.getColor(StyleableIds.RippleBadge_color, Color.CYAN)
        duration = attributes.getInt(StyleableIds.RippleBadge_duration, 3000)
        startScale = attributes.getFloat(StyleableIds.RippleBadge_startScale, 1.0f)
        endScale = attributes.getFloat(StyleableIds.RippleBadge_endScale, 2.0f)

        attributes.recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = color

        post {
            startRipple(context)
        }
    }

    private fun startRipple(context: Context) {
        // Because this is a quarter of the width, each circle is half as wide as the badge. For
        // example, a width of 200 gives a radius of 50 and circle views of 100×100, and at the
        // default end scale of 2.0 the ripple reaches the full 200.
        val halfRadius = this.width / 4
        val radius = halfRadius.toFloat()

        val params = LayoutParams(
            radius.toInt() * 2, radius.toInt() * 2
        )
        params.gravity = Gravity.CENTER

        val solidCircle = SolidCircle(context, radius, paint)
        val rippleCircle = SolidCircle(context, radius, paint)

        // The ripple circle is added first so that it draws underneath the solid circle.
        addView(rippleCircle, params)
        addView(solidCircle, params)

        // ObjectAnimator finds setScaleX, setScaleY and setAlpha on the view from these property
        // names. Alpha goes from 1 to 0, so the ripple fades as it grows.
        val animators = listOf(
            ObjectAnimator.ofFloat(rippleCircle, "ScaleX", *floatArrayOf(startScale, endScale)),
            ObjectAnimator.ofFloat(rippleCircle, "ScaleY", *floatArrayOf(startScale, endScale)),
            ObjectAnimator.ofFloat(rippleCircle, "Alpha", *floatArrayOf(1.0f, 0.0f))
        )

        for (animator in animators) {
            animator.repeatCount = ValueAnimator.INFINITE
            // With RESTART, each cycle jumps back to startScale and full opacity instead of
            // reversing.
            animator.repeatMode = ValueAnimator.RESTART
            animator.duration = duration.toLong()
        }

        // An interpolator set on the AnimatorSet is applied to every child animator.
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        animatorSet?.playTogether(animators)
        animatorSet?.start()
    }

    private fun createPaint(): Paint {
        return Paint()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animatorSet?.cancel()

        animatorSet = null
    }

    private class SolidCircle(context: Context, rippleRadius: Float, paint: Paint) :
        View(context) {

        private val radius = rippleRadius
        private val paint = WeakReference(paint)

        /**
         * Drawing at (radius, radius) fills a view whose side is twice the radius. Nothing is
         * drawn once the paint reference is cleared.
         */
        override fun onDraw(canvas: Canvas) {
            val viewPaint = paint.get() ?: return

            canvas.drawCircle(radius, radius, radius, viewPaint)
        }
    }
}
