package network.model

import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so JSON may omit any of them.
 */
@Serializable
data class OverlayStyles(
    val container: ContainerStyles? = null,
    val background: BackgroundStyles? = null,
    val border: BorderStyles? = null,
    val dimension: DimensionStyles? = null,
    val flexChild: FlexChildStyles? = null,
    val spacing: SpacingStyles? = null,
)
