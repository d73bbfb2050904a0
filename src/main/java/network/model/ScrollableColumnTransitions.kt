/*
 * Serializable wrapper for an optional column style; an omitted own key decodes to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ScrollableColumnTransitions")
data class ScrollableColumnTransitions(
    val own: ScrollableColumnStyle? = null
)
