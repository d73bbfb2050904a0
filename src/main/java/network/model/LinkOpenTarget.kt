package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a link opens: the SDK's own tab, the device's browser, or handed to the partner app.
 */
@Serializable
@SerialName("com.raltetia.network.model.LinkOpenTarget")
enum class LinkOpenTarget {
    @SerialName("Internally") Internally,
    @SerialName("Externally") Externally,
    @SerialName("Passthrough") Passthrough,
}
