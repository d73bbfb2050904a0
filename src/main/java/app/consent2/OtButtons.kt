/*
 * Button styles in the UX JSON; holds only the confirm-choice style.
 */
package app.consent2

internal data class OtButtons(
    val confirmMyChoice: OtConfirmMyChoice
)
