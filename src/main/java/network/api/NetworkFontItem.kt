/*
 * Serializable font description: name and URL are required, and weight is kept as a string that
 * defaults to "0".
 */
package network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent fontStyle decodes as Normal, but an explicit null stays null.
 */
@Serializable
@SerialName("com.raltetia.network.api.NetworkFontItem")
public data class NetworkFontItem(
    public val fontName: String,
    public val fontUrl: String,
    public val fontStyle: NetworkFontItemStyle? = NetworkFontItemStyle.Normal,
    public val fontWeight: String = "0",
    public val fontPostScriptName: String? = null,
)
