/*
 * Holds two equality conditions; kotlinx.serialization reads and writes IsNot as the hyphenated
 * "is-not".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EqualityWhenCondition(private val value: String) {
    @SerialName("is") Is("is"),
    @SerialName("is-not") IsNot("is-not"),
}
