package com.garnora.granifysdk.requests.matching.match

/**
 * Collects the changes commands make to the next match request; they are applied in the order
 * added when the request is built.
 */
class MatchRequestMutator {
    private val pending = mutableListOf<(MatchRequestModel) -> Unit>()

    @Synchronized
    fun addMutation(mutation: (MatchRequestModel) -> Unit) {
        pending.add(mutation)
    }

    @Synchronized
    fun hasPendingMutations(): Boolean = pending.isNotEmpty()

    /** Applies and forgets every pending mutation. */
    @Synchronized
    fun applyTo(model: MatchRequestModel) {
        pending.forEach { it(model) }
        pending.clear()
    }
}
