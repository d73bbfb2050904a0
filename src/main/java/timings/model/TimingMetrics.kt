/*
 * Serializable name and value pair for one timing measurement in TimingsRequest.
 */
package timings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.timings.TimingMetrics")
data class TimingMetrics(
    val name: String,
    val value: Long
)
