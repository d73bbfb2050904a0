package com.garnora.granifysdk.models

import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.serializers.EventTypesSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Something that happened in the app that the matching server is told about with the next match
 * request.
 */
@Serializable
data class Event(
    @Serializable(with = EventTypesSerializer::class) val type: EventTypes,
    @SerialName("matching_group") val matchingGroup: Int? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    companion object {
        /** An event tagged with the group of the current session (none without a session). */
        fun createEventWithMatchingGroup(type: EventTypes, state: State): Event {
            val group = state.runSynced { session?.matchingGroup?.groupId }
            return Event(type, group)
        }
    }
}
