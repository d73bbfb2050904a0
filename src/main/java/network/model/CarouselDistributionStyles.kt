/*
 * Bundles optional style property groups for a carousel distribution; each group defaults to null,
 * so decoding accepts input where any key is missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type to the serializer.
 */
@Serializable
@SerialName("com.raltetia.network.model.CarouselDistributionStyles")
data class CarouselDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
