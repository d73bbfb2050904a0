package breadcrumbs

import com.newrelic.agent.android.NewRelic

/** Breadcrumbs for crash and error reports, recorded with New Relic. */
object Breadcrumbs {
    fun log(name: String, message: String) {
        NewRelic.recordBreadcrumb(name, mapOf("message" to message))
    }

    /** Records [name] under [category] with its [attributes]. */
    fun record(name: String, category: String, attributes: Map<String, String>) {
        NewRelic.recordBreadcrumb(name, attributes + ("category" to category))
    }

    fun record(event: BreadcrumbEvent) {
        NewRelic.recordBreadcrumb(event.eventName, event.attributesMap)
    }

    private val pending = java.util.concurrent.ConcurrentHashMap<String, app.interaction.CardInteraction>()

    /** Records a pending [interaction]; the returned token removes it once the operation succeeds. */
    fun add(interaction: app.interaction.CardInteraction): String {
        val token = java.util.UUID.randomUUID().toString()
        pending[token] = interaction
        record(interaction.eventName, "CardInteraction", mapOf("state" to "pending", "token" to token))
        return token
    }

    /** Clears the pending interaction of [token]. */
    fun remove(token: String) {
        val interaction = pending.remove(token) ?: return
        record(interaction.eventName, "CardInteraction", mapOf("state" to "resolved", "token" to token))
    }

    fun pendingInteractions(): List<app.interaction.CardInteraction> = pending.values.toList()
}
