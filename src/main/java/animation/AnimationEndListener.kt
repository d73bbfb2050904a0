/*
 * Adapts one lambda to Animator.AnimatorListener so that it runs only at animation end; the other
 * callbacks do nothing.
 */
package animation

import android.animation.Animator

class AnimationEndListener(private val block: (Animator) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block(animation)
    }

    /**
     * Android animators still call onAnimationEnd after a cancel, so block runs then too.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
