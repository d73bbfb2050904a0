/*
 * Serializable settings with one optional closeOnComplete flag, null when omitted from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutSettings(
    val closeOnComplete: Boolean? = null
)
