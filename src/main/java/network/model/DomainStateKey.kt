/*
 * Serializable enum of domain state keys; its one constant encodes as "offerComplete" through
 * @SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DomainStateKey")
enum class DomainStateKey(private val serialName: String) {
    @SerialName("offerComplete")
    OfferComplete("offerComplete")
}
