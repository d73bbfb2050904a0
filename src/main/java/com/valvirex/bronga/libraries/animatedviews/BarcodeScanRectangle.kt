/*
 * Reads a target height and width from XML attributes, defaulting to 500 and 600 when absent.
 * After a post, it animates its layout height and width from the measured size to those targets
 * and back, looping until stopAnimation is called. Each frame writes the new size into
 * layoutParams, so the view is laid out again on every update.
 */
package com.valvirex.bronga.libraries.animatedviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import res.StyleableIds

/**
 * Repeatedly animates its height and width between the measured size and the
 * configured sizes, reversing on every repeat.
 */
class BarcodeScanRectangle : View {

    /**
     * The set is created on first access, so calling stopAnimation before the animation starts
     * creates and cancels an empty set.
     */
    private val animatorSet by lazy {
        createAnimatorSet()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        val attributes =
            context.obtainStyledAttributes(attributeSet, StyleableIds.BarcodeScanRectangle)

        val minHeight = attributes.getInt(StyleableIds.BarcodeScanRectangle_minHeight, 500)

        val minWidth = attributes.getInt(StyleableIds.BarcodeScanRectangle_minWidth, 600)

        attributes.recycle()

        // Posting delays the start until the view has normally been measured. A measured size of 0
        // would make the animation start from 0.
        post {
            startAnimation(minHeight, minWidth)
        }
    }

    private fun startAnimation(minHeight: Int, minWidth: Int) {
        // If the view measures 800 high and minHeight is 500, the height moves from 800 to 500
        // over 1300 ms and then back to 800.
        val animators = listOf(
            ValueAnimator.ofInt(
                this.measuredHeight, minHeight
            ), ValueAnimator.ofInt(
                this.measuredWidth, minWidth
            )
        )

        // Index 0 holds the height animator and index 1 holds the width animator, matching the
        // list order above.
        animators[0].addUpdateListener { updateHeight(it) }
        animators[1].addUpdateListener { updateWidth(it) }

        for (animator in animators) {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.duration = 1300
        }

        animatorSet.playTogether(
            animators
        )

        animatorSet.start()
    }

    private fun createAnimatorSet(): AnimatorSet {
        return AnimatorSet()
    }

    private fun updateHeight(valueAnimator: ValueAnimator) {
        // This needs the view to already have layout params from a parent. Assigning them back is
        // what triggers the new layout.
        val layoutParams = this.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        this.layoutParams = layoutParams
    }

    private fun updateWidth(valueAnimator: ValueAnimator) {
        val layoutParams = this.layoutParams
        layoutParams.width = valueAnimator.animatedValue as Int
        this.layoutParams = layoutParams
    }

    fun stopAnimation() {
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

}
