/*
 * Groups the optional styling properties for a static image, and each group stays null when
 * absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the input may leave out any key.
 */
@Serializable
@SerialName("com.raltetia.network.model.StaticImageStyles")
data class StaticImageStyles(
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
