/*
 * Bundles the UI state of a conditional block: its predicates, per-device breakpoint values,
 * children, and the enter and exit transitions applied to them.
 */
package app.ui.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * Unlike the carousel model, predicates here are non-null.
 */
data class WhenUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val predicates: List<TransitionPredicate>,
    val breakpoints: Map<DeviceType, Int>,
    val children: List<ToggleButtonChild>,
    val isDarkModeEnabled: Boolean,
    val enterTransitions: EnterTransition,
    val exitTransitions: ExitTransition,
    val functionallyHidden: Boolean
) : StyleUiModel
