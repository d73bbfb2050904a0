package app.ui.model

import androidx.compose.ui.unit.Dp

/**
 * The look of a component's box in one state: rotation, padding, margin, size bounds, background,
 * border, shadow, stacking order and whether the content is clipped to the box. Unset values leave
 * the component as laid out.
 */
data class TransitionProperty(
    val rotateZ: Float = 0f,
    val paddingStart: Dp? = null,
    val paddingTop: Dp? = null,
    val paddingEnd: Dp? = null,
    val paddingBottom: Dp? = null,
    val marginStart: Dp? = null,
    val marginTop: Dp? = null,
    val marginEnd: Dp? = null,
    val marginBottom: Dp? = null,
    val width: Dimension? = null,
    val height: Dimension? = null,
    val minWidth: Dp? = null,
    val maxWidth: Dp? = null,
    val minHeight: Dp? = null,
    val maxHeight: Dp? = null,
    val backgroundColor: ThemeColorUiModel? = null,
    val border: BorderUiModel? = null,
    val shadow: ShadowUiModel? = null,
    val clip: Boolean = false,
    val zIndex: Float = 0f,
    val weight: Float? = null,
    val alignSelf: model.FlexAlignment? = null,
)
