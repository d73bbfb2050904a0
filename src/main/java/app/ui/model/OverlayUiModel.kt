/*
 * Holds the display state of an overlay: its alignment, backdrop image with its position, scale
 * and color, the allowBackdropToClose flag, child components, background image and color, overflow
 * modes and transition settings. As a data class implementing Container, it supplies the
 * properties list that Container declares.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

data class OverlayUiModel(
    override val properties: List<StatelessStyleUiModel<TransitionProperty>>?,
    val overlayAlignment: Alignment,
    val backdropImageUrl: ThemeUrlUiModel?,
    val backdropImagePosition: Alignment,
    val backdropImageScale: ContentScale,
    val allowBackdropToClose: Boolean,
    val backDropBackgroundColor: Color,
    val overlayProperties: List<StatelessStyleUiModel<TransitionProperty>>?,
    val children: List<ToggleButtonChild>,
    val backgroundImageUiModel: ImageUiModel?,
    val backgroundColor: Color?,
    val overflow: List<Overflow>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : Container
