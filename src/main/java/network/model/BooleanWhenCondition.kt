/*
 * Two-value enum whose JSON text is "is-true" or "is-false".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BooleanWhenCondition")
enum class BooleanWhenCondition(private val wireName: String) {
    /**
     * Each entry's SerialName, not its Kotlin name, is the text read and written.
     */
    @SerialName("is-true")
    IsTrue("is-true"),

    @SerialName("is-false")
    IsFalse("is-false"),
}
