/*
 * Serializable wrapper styling for a bottom sheet: container and background, each null when
 * absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
