/*
 * Flips a view between 0 and 180 degrees around its centre over 400 ms, and skips the animation
 * when the rotation already equals the target.
 */
package animation

import android.view.View
import android.view.animation.RotateAnimation

class RotationAnimator {

        private fun animateRotation(view: View, direction: Int) {
            // The animation is drawn on top of the rotation set just after it; for open, 180→0
            // plus 180 shows 0→180 on screen.
            val animation = RotateAnimation(
                direction * 180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 400
            // fillAfter keeps the final 0° transform, so what is left on screen is the rotation
            // property alone.
            animation.fillAfter = true
            view.startAnimation(animation)
        }

        fun rotateOpen(view: View) {
            if (view.rotation != 180f) {
                animateRotation(view, 1)
                view.rotation = 180f
            }
        }

        fun rotateClosed(view: View) {
            if (view.rotation != 0f) {
                animateRotation(view, -1)
                view.rotation = 0f
            }
        }
}
