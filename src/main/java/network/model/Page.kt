package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The partner page an experience was asked for.
 */
@Serializable
@SerialName("com.raltetia.network.model.Page")
data class Page(
    val pageId: String,
)
