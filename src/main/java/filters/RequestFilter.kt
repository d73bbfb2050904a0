package filters

/**
 * Base of the header setters that act on some domains only, except on some of their paths. A
 * domain matches when it is one of [domains] or a subdomain of one; a path is excluded when it
 * contains one of [excludedPaths].
 */
abstract class RequestFilter(
    private val domains: List<String>,
    private val excludedPaths: List<String>,
) {
    fun String.matchesDomain(): Boolean =
        domains.any { equals(it, ignoreCase = true) || endsWith(".$it", ignoreCase = true) }

    fun isExcludedPath(path: String): Boolean = excludedPaths.any { path.contains(it) }
}
