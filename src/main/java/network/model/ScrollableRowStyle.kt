package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All style groups default to null, so JSON omitting any of them still decodes.
 */
@Serializable
@SerialName("com.raltetia.network.model.ScrollableRowStyle")
data class ScrollableRowStyle(
    val container: ContainerStyles? = null,
    val background: BackgroundStyles? = null,
    val border: BorderStyles? = null,
    val dimension: DimensionStyles? = null,
    val flexChild: FlexChildStyles? = null,
    val spacing: SpacingStyles? = null
)
