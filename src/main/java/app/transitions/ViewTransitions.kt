/*
 * Starts a delayed transition on this ViewGroup, so the next layout changes to the given views
 * animate as a slide from the bottom together with a fade, each lasting 300 ms.
 */
package app.transitions

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

/**
 * Animates the given views into place with a combined slide-from-bottom and fade.
 */
fun ViewGroup.beginTransitionForViews(vararg views: View) {
    val slide = Slide(Gravity.BOTTOM).apply {
        duration = 300L
        views.forEach { this.addTarget(it) }
    }
    val fade = Fade().apply {
        duration = 300L
        views.forEach { this.addTarget(it) }
    }
    val transitionSet = TransitionSet().apply {
        addTransition(slide)
        addTransition(fade)
    }
    // Call this before changing the views, because only changes made after this call are animated.
    TransitionManager.beginDelayedTransition(this, transitionSet)
}
