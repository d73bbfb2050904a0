/*
 * Serializable static icon transitions whose own styles are optional, defaulting to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconTransitions(
    val own: StaticIconStyles? = null,
)
