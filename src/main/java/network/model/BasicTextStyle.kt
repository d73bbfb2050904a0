/*
 * Serializable model bundling five optional styling groups for a basic text element; each defaults
 * to null, so input may omit any.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BasicTextStyle")
data class BasicTextStyle(
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val text: TextStylingProperties? = null,
)
