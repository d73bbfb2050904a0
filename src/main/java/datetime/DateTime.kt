/*
 * Pairs a date and a time, both kept as plain strings.
 */
package datetime

data class DateTime(
    val date: String,
    val time: String
)
