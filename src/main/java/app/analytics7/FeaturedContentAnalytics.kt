/*
 * Holds five nullable strings, compared and copied by value as a data class.
 */
package app.analytics7

data class FeaturedContentAnalytics(
    val categoryId: String?,
    val name: String?,
    val trackingId: String?,
    val type: String?,
    val screenApp: String?
)
