package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer an offer offers, as the backend sends it; see com.raltetia.core.model.placement for
 * the SDK's own form.
 */
@Serializable
@SerialName("com.raltetia.network.model.ResponseOption")
data class ResponseOption(
    val id: String,
    val action: String? = null,
    val instanceGuid: String,
    val token: String,
    val signalType: String,
    val shortLabel: String,
    val longLabel: String,
    val shortSuccessLabel: String,
    val isPositive: Boolean,
    val url: String? = null,
    val ignoreBranch: Boolean? = null,
)
