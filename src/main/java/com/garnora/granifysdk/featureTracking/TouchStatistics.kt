/*
 * Serializable touch statistics written under short keys, with a start timestamp marked transient
 * so it never reaches the serialized form.
 */
package com.garnora.granifysdk.featureTracking

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@Serializable
internal class TouchStatistics (
    @SerialName("ttm")
    var touchTime: TouchTime = TouchTime(0.0),
    @SerialName("ts")
    var touchStart: TouchStart = TouchStart(0),
    @Transient
    var touchTimeStart: Long? = null,
) {
    companion object {
        const val ASSUMED_TOUCH_TIME_SPAN = 0.1
    }
}
