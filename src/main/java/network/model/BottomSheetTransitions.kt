/*
 * Serializable pair of optional bottom-sheet styles, own and wrapper, both defaulting to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetTransitions(
    val own: BottomSheetStyles? = null,
    val wrapper: BottomSheetWrapperStyles? = null,
)
