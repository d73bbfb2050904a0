/*
 * Serializable request naming a page with string key-value attributes; the privacy control is
 * optional and defaults to null.
 */
package network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.api.LayoutRequest")
public data class LayoutRequest(
    val pageIdentifier: String,
    val attributes: Map<String, String>,
    val privacyControl: PrivacyControl? = null,
)
