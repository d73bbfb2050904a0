/*
 * Bundles a component's layout, decoration and text settings into one holder. Most settings arrive
 * as Compose State objects and are exposed as plain values through property delegation, so each
 * read fetches the current state value rather than a copy taken at construction. Shadow, border,
 * both arrangements and intrinsic size are plain constructor values that stay fixed for the
 * object's life.
 */
package uicomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import app.ui.model.BorderUiModel
import app.ui.model.ShadowUiModel

internal class ComponentStyle(
    margin: State<PaddingValues>,
    offset: State<DpOffset>,
    minWidth: State<Dp>,
    minHeight: State<Dp>,
    maxWidth: State<Dp>,
    maxHeight: State<Dp>,
    fixWidth: State<Dp>,
    fixHeight: State<Dp>,
    percentageWidth: State<Float>,
    percentageHeight: State<Float>,
    width: State<Float>,
    height: State<Float>,
    val shadow: ShadowUiModel?,
    val border: BorderUiModel?,
    blurRadius: State<Float>,
    backgroundColor: State<Color>,
    padding: State<PaddingValues>,
    rotation: State<Float>,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    alignmentBias: State<Float>,
    val intrinsicSize: IntrinsicSize?,
    textColor: State<Color>,
    fontSize: State<TextUnit>,
    fontWeight: State<FontWeight>,
    maxLines: State<Int>,
) {

    /**
     * Each delegate reads the same-named constructor parameter, which is a State, so reading one
     * of these properties inside a composable or snapshot observer registers that read and causes
     * recomposition when the underlying state changes.
     */
    val margin: PaddingValues by margin

    val offset: DpOffset by offset

    val minWidth: Dp by minWidth

    val minHeight: Dp by minHeight

    val maxWidth: Dp by maxWidth

    val maxHeight: Dp by maxHeight

    val fixWidth: Dp by fixWidth

    val fixHeight: Dp by fixHeight

    val width: Float by width

    val height: Float by height

    val blurRadius: Float by blurRadius

    val backgroundColor: Color by backgroundColor

    val padding: PaddingValues by padding

    val rotation: Float by rotation

    val alignmentBias: Float by alignmentBias

    val textColor: Color by textColor

    val fontSize: TextUnit by fontSize

    val fontWeight: FontWeight by fontWeight

    val maxLines: Int by maxLines

    val percentageWidth: Float by percentageWidth

    val percentageHeight: Float by percentageHeight

}
