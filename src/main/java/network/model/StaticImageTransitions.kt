/*
 * Serializable wrapper around optional own static image styles, which are null by default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticImageTransitions")
public data class StaticImageTransitions(val own: StaticImageStyles? = null)
