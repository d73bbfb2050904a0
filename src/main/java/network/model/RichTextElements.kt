/*
 * Rich text styling: own must be present when decoding, while a missing link decodes as null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextElements(
    val own: List<BasicStateStylingBlock<BasicTextStyle>>,
    val link: List<BasicStateStylingBlock<InLineTextStyle>>? = null
)
