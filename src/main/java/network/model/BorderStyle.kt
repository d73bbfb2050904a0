/*
 * Border line style exchanged as "solid" or "dashed"; changing an entry's SerialName changes the
 * accepted text.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BorderStyle")
enum class BorderStyle(private val wireName: String) {
    @SerialName("solid")
    Solid("solid"),

    @SerialName("dashed")
    Dashed("dashed"),
}
