/*
 * Holds a store's status code with an optional description and start and end strings.
 */
package app.store

data class StatusEntity(
    val code: String,
    val description: String?,
    val startDate: String?,
    val endDate: String?
)
