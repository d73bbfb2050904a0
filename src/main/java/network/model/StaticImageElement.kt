package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every style group defaults to null, so payloads may omit any of them.
 */
@Serializable
@SerialName("com.raltetia.network.model.StaticImageStyles")
data class StaticImageStyles(
    val background: BackgroundStyles? = null,
    val border: BorderStyles? = null,
    val dimension: DimensionStyles? = null,
    val flexChild: FlexChildStyles? = null,
    val spacing: SpacingStyles? = null,
)
