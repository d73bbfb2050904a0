/*
 * Serializable slot layout with an instance GUID and token, plus an optional offer and layout
 * variant.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only instanceGuid and token must be present when decoding.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkSlotLayout")
public data class NetworkSlotLayout(
  val instanceGuid: String,
  val token: String,
  val offer: NetworkOfferLayout? = null,
  val layoutVariant: LayoutVariant? = null,
)
