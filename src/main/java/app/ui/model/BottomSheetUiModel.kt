/*
 * Holds the display values already resolved for the active theme that a bottom sheet needs, as
 * built by toBottomSheetUiModel.
 */
package app.ui.model

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * toBottomSheetUiModel always supplies a color for backgroundColor, and transitionDuration is 0
 * when the source gives no duration.
 */
@Stable
data class BottomSheetUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val backDropBackgroundColor: Color,
    val borderRadius: Int?,
    val allowBackdropToClose: Boolean,
    val children: List<ToggleButtonChild>,
    val backgroundImageUiModel: ImageUiModel?,
    val backgroundColor: Color?,
    val overflow: List<Overflow>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int,
) :
    StyleUiModel
