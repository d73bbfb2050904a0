/*
 * Serializable set of optional border settings, each left null when the input omits it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class BorderStylingProperties(
    public val borderRadius: Float? = null,
    public val borderColor: BorderColor? = null,
    public val borderWidth: String? = null,
    public val borderStyle: BorderStyle? = null,
)
