/*
 * Serializable set of the three font styles a NetworkFontItem can carry.
 */
package network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.api.NetworkFontItemStyle")
public enum class NetworkFontItemStyle {
    Normal,
    Bold,
    Italic
}
