/*
 * Groups six optional styling sections, container, background, border, dimension, flex child and
 * spacing; each defaults to null, so a payload may carry any subset.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerOwnStyles")
data class SlideStateTriggerOwnStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
