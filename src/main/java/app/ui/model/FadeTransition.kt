/*
 * Defines the fade transition kinds; only a tweened fade in and out exists.
 */
package app.ui.model

enum class FadeTransition {
    FadeInOutWithTween
}
