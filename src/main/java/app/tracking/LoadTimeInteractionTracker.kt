package app.tracking

import android.os.SystemClock
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Times screen-load interactions: a start gives an id, its end records the interaction's name and
 * elapsed milliseconds as a custom New Relic event. Nothing is timed unless one of the screen-load
 * flags is on; an unknown or already ended id is ignored.
 */
class LoadTimeInteractionTracker @JvmOverloads constructor(
    private val newRelicClient: NewRelicClient,
    private val clock: () -> Long = SystemClock::elapsedRealtime,
) : InteractionTracker {
    private val started = ConcurrentHashMap<String, Pair<Interaction, Long>>()

    override fun trackStartInteraction(interaction: Interaction, newRelicScreenLoadFlag: Boolean, customScreenLoadFlag: Boolean): String {
        val id = UUID.randomUUID().toString()
        if (newRelicScreenLoadFlag || customScreenLoadFlag) started[id] = interaction to clock()
        return id
    }

    override fun trackEndInteraction(interactionId: String, newRelicScreenLoadFlag: Boolean, customScreenLoadFlag: Boolean) {
        val (interaction, startedAt) = started.remove(interactionId) ?: return
        newRelicClient.recordEvent(NewRelicEvent.Custom(interaction::class.simpleName.orEmpty(), "${clock() - startedAt}ms"))
    }
}
