package tracking

/**
 * A named step left for a later look at what happened before an error.
 */
data class Breadcrumb(val name: String)
