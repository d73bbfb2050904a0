/*
 * Lists the two existence checks; each constant's serialized name matches the string in its value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ExistenceWhenCondition")
enum class ExistenceWhenCondition(val value: String) {
    @SerialName("exists") Exists("exists"),
    @SerialName("not-exists") NotExists("not-exists");
}
