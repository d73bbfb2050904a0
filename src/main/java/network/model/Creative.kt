package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An offer's creative in a layout response: its ids, copy and response options by key.
 */
@Serializable
@SerialName("com.raltetia.network.model.Creative")
data class Creative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptionsMap: Map<String, ResponseOption> = emptyMap(),
    val copy: Map<String, String> = emptyMap(),
)
