package events

import newrelicevents.NewRelicEvent

/** An authorization failure seen by the network layer; the header's value is never recorded. */
data class AuthFailureDetail(
    val reason: String,
    val errorJson: String,
    val failedRequest: String,
    val hasAuthHeader: Boolean,
    val hasNonEmptyAuthHeader: Boolean,
) : NewRelicEvent("AuthFailureDetail") {
    override val attributes: Map<String, Any?>
        get() = mapOf(
            "reason" to reason,
            "errorJson" to errorJson,
            "failedRequest" to failedRequest,
            "hasAuthHeader" to hasAuthHeader,
            "hasNonEmptyAuthHeader" to hasNonEmptyAuthHeader,
        )
}
