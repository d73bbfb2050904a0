package interceptor

/**
 * Base of the header setters that act on some domains only, and on some paths of them. A domain
 * matches when it is one of [domains] or a subdomain of one; a path matches when it contains one of
 * [includedPaths].
 */
abstract class DomainPathInterceptor(
    private val domains: List<String>,
    private val includedPaths: List<String>,
) {
    fun matchesDomain(domain: String): Boolean =
        domains.any { domain.equals(it, ignoreCase = true) || domain.endsWith(".$it", ignoreCase = true) }

    fun matchesPath(path: String): Boolean = includedPaths.any { path.contains(it) }
}
