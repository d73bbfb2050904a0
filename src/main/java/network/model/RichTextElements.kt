package network.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails without "own"; "link" may be absent and stays null.
 */
@Serializable
data class RichTextElements(
    val own: List<ElementWrapper<RichTextElement>>,
    val link: List<ElementWrapper<InLineTextStyle>>? = null
)
