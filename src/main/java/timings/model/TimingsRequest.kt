/*
 * Serializable request body grouping timing metrics recorded at eventTime, with plugin id and name
 * that may be null.
 */
package timings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.timings.TimingsRequest")
data class TimingsRequest(
    val eventTime: String,
    val pluginId: String?,
    val pluginName: String?,
    val timingMetrics: List<TimingMetrics>
)
