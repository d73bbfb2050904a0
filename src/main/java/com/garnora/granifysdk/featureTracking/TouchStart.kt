package com.garnora.granifysdk.featureTracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Count of touches started, written under key im like TouchTime.
 */
@Serializable
internal class TouchStart(
    @SerialName("im")
    var images: Int
)
