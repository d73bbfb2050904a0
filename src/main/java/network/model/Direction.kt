package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which way a progress control moves through the offers.
 */
@Serializable
@SerialName("com.raltetia.network.model.Direction")
enum class Direction {
    @SerialName("forward") Forward,
    @SerialName("backward") Backward,
}
