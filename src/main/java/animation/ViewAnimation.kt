/*
 * Extension functions fade a view in or out over 300 ms with its ViewPropertyAnimator.
 */
package animation

import android.view.View

fun View.fadeIn(startAction: (() -> Unit)?) {
    // Starts fully transparent before the start action runs.
    alpha = 0f
    startAction?.invoke()
    this.animate()
        .alpha(1f)
        .setDuration(300)
}

fun View.fadeOut(endAction: (() -> Unit)?) {
    this.animate()
        .alpha(0f)
        .setDuration(300)
        .withEndAction {
            // Runs endAction only after the fade-out finishes; a null action is skipped.
            runEndAction(endAction)
        }
}

private fun runEndAction(function: (() -> Unit)?) {
    function?.invoke()
}
