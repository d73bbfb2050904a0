package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Basic structure of conditional styles
 * that can be defined under "default", "pressed", "hovered", "focussed" and "disabled".
 * Only "default" is required.
 * */
@Serializable
data class BasicStateStylingBlock<T>(
    @SerialName("default")
    val defaultState: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null
)
