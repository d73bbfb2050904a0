/*
 * Animates a visibility change by fading only this view inside its parent's transition.
 */
package app.home.featured

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Change visibility with a Fade transition (default 300ms). */
fun View.setVisibilityWithFade(visibility: Int, duration: Long = 300L) {
    val fade = Fade().apply {
        setDuration(duration)
        addTarget(this@setVisibilityWithFade)
    }
    // The parent must be a ViewGroup; the cast throws if the view has no parent.
    TransitionManager.beginDelayedTransition(this.parent as ViewGroup, fade)
    // Set after beginDelayedTransition so the transition picks up this change and animates it.
    this.visibility = visibility
}
