/*
 * Serializable holder of two optional styles, each null when not provided.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextTransitions(
    val own: BasicTextStyle? = null,
    // For Link Transition.
    val link: InLineTextStyle? = null
)
