package breadcrumbs

/** A named breadcrumb with its attributes, recorded through [Breadcrumbs.record]. */
open class BreadcrumbEvent(
    val eventName: String,
    val attributesMap: Map<String, String>,
) {
    val attributes: Map<String, String> get() = attributesMap
}
