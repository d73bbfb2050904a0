/*
 * Serializable wrapper for an optional text style that decodes as null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextTransitions(
    val own: BasicTextStyle? = null,
)
