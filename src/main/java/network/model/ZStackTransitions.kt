/*
 * Serializable wrapper reusing ScrollableColumnStyle under own, which decodes to null when the key
 * is absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ZStackTransitions")
data class ZStackTransitions(
    val own: ScrollableColumnStyle? = null
)
