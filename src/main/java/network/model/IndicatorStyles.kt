package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same style groups plus text; the explicit serial name stays fixed if this class is renamed.
 */
@Serializable
@SerialName("com.raltetia.network.model.IndicatorStyles")
data class IndicatorStyles (
    val container: ContainerStyles? = null,
    val background: BackgroundStyles? = null,
    val border: BorderStyles? = null,
    val dimension: DimensionStyles? = null,
    val flexChild: FlexChildStyles? = null,
    val spacing: SpacingStyles? = null,
    val text: TextStyle? = null
)
