/*
 * Forwards campaign log messages to Logger after parsing the level text, and can suppress repeats.
 * A message written with sendOnce is recorded under its offer id and level, so later sendOnce
 * calls with the same offer, level and text are skipped. clearSavedMessages empties the record.
 */
package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import kotlinx.serialization.json.JsonElement

internal object CampaignLogger {

    /**
     * Keyed by offer id, then level, then the list of messages already written once.
     */
    private val sentOnceMessages = mutableMapOf<String, MutableMap<Level, MutableList<String>>>()

    private fun registerSentOnce(offerId: String, message: String, level: Level) {
        if (this.sentOnceMessages[offerId] == null) {
            this.sentOnceMessages[offerId] = mutableMapOf()
        }

        if (this.sentOnceMessages[offerId]?.get(level) == null) {
            this.sentOnceMessages[offerId]?.put(level, mutableListOf())
        }

        this.sentOnceMessages[offerId]?.get(level)?.add(message)
    }

    fun clearSavedMessages() {
        this.sentOnceMessages.clear()
    }

    fun write(offerId: String, message: String, levelString: String, sendOnce: Boolean = false, context: Map<String, JsonElement>? = null) {

        val level: Level

        try {
            // The text is uppercased first, so "error" maps to Level.ERROR. An unknown string logs
            // an error instead, and the message is dropped.
            level = Level.valueOf(levelString.uppercase())
        } catch (_: IllegalArgumentException) {
            // the provided levelString is not a valid level
            Logger.write(message="Invalid log level string was provided. $levelString is not a valid log level.", logLevel=Level.ERROR)
            return
        }

        // Only sendOnce calls check the record. A plain call always writes and records nothing.
        if (sendOnce && this.sentOnceMessages[offerId]?.get(level)?.contains(message) == true) {
            return
        }

        Logger.write(message, level, context)

        if (sendOnce) {
            this.registerSentOnce(offerId, message, level)
        }
    }
}
