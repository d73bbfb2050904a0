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
}
