/*
 * Wraps one child value of generic type T, serialized under the fixed serial name given below
 * rather than the Kotlin package name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.AccessibilityGroupedModel")
data class AccessibilityGroupedModel<T>(
    val child: T
)
