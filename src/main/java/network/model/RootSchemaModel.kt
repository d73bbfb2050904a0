/*
 * Describes a serializable root schema: named float breakpoints, a required layout, and optional
 * settings and display, each of a caller-chosen type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays the same if the class is renamed or moved; settings and display
 * decode as null when absent.
 */
@Serializable
@SerialName("com.raltetia.network.model.RootSchemaModel")
data class RootSchemaModel<Layout, Display, Settings>(
    val breakpoints: HashMap<String, Float>,
    val layout: Layout,
    val settings: Settings? = null,
    val display: Display? = null,
)
