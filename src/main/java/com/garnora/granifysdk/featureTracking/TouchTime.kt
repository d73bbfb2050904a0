/*
 * Holds a single Double that is serialized under the short key "im" through
 * DoubleToOneDecimalSerializer.
 */
package com.garnora.granifysdk.featureTracking

import com.garnora.granifysdk.serializers.DoubleToOneDecimalSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
internal class TouchTime(
    @SerialName("im")
    @Serializable(with = DoubleToOneDecimalSerializer::class)
    var images: Double
)
