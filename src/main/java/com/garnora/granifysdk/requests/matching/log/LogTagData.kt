/*
 * Holds the tag string, matching group and session id for a log entry, serialized under the keys
 * matching_group and session_id.
 */
package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LogTagData(
    private val tags: String,
    @SerialName("matching_group") private val matchingGroup: Int,
    @SerialName("session_id") private val sessionID: Long
) {
    /**
     * joinToString uses ", ", so a source tag "app" with level ERROR gives "app, ERROR".
     */
    constructor(logLevel: Level, matchingGroup: Int, sessionID: Long, source: LogSource) : this(
        listOf(source.tag, logLevel.name).joinToString(),
        matchingGroup = matchingGroup,
        sessionID = sessionID
    )
}
