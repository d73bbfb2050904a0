/*
 * Serializable enum of comparison operators for a condition, encoded as lowercase strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class OrderableWhenCondition(
    private val `value`: String,
    ) {
    @SerialName("is")
    Is("is"),
    /**
     * Operators with more than one word are hyphenated, so a spelling like "isNot" would not match
     * any constant.
     */
    @SerialName("is-not")
    IsNot("is-not"),
    @SerialName("is-below")
    IsBelow("is-below"),
    @SerialName("is-above")
    IsAbove("is-above"),
}
