package app.tracking

/**
 * The id from trackStartInteraction ties an end call to its start; both flags default to false.
 */
interface InteractionTracker {
    /**
     * Called to start an interaction trace.
     *
     * @param interaction is one of [Interaction]
     * @return identifier to stop the trace using [trackEndInteraction].
     */
    fun trackStartInteraction(interaction: Interaction, newRelicScreenLoadFlag: Boolean = false, customScreenLoadFlag: Boolean = false): String

    /**
     * Called to stop an interaction trace.
     * @param interactionId identifier returned by [trackStartInteraction].
     */
    fun trackEndInteraction(interactionId: String, newRelicScreenLoadFlag: Boolean = false, customScreenLoadFlag: Boolean = false)
}
