package network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's privacy choices sent with a layout request; an absent choice is left to the backend.
 */
@Serializable
@SerialName("com.raltetia.network.api.PrivacyControl")
data class PrivacyControl(
    val noFunctional: Boolean? = null,
    val noTargeting: Boolean? = null,
    val doNotShareOrSell: Boolean? = null,
)
