package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The layout variant a slot's offer is shown with.
 */
@Serializable
@SerialName("com.raltetia.network.model.LayoutVariant")
data class LayoutVariant(
    val layoutVariantId: String,
    val moduleName: String,
)
