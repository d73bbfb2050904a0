package com.garnora.granifysdk.logging

/**
 * Something that accepts log levels from its threshold upwards (in Level's declaration order).
 * DISABLED as threshold accepts nothing, and a DISABLED message is never accepted.
 */
interface Thresholdable {
    var threshold: Level

    fun thresholdMet(level: Level): Boolean =
        threshold != Level.DISABLED && level != Level.DISABLED && level.ordinal >= threshold.ordinal
}
