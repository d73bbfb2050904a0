/*
 * Holds the complete text styling for one state. The required fields cover the source, color,
 * sizes, alignment and line count. The optional font details default to null, and textTransform
 * defaults to None.
 */
package app.ui.model

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Used as the per-state entries of BasicTextUiModel.styling. Data-class equality compares every
 * field, including the text source.
 */
@Stable
data class TextStylingUiModel(
    val text: TextSource,
    val textColor: Color,
    val fontSize: TextUnit,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: TextUnit,
    val textAlign: TextAlign,
    val baselineShift: BaselineShift? = null,
    val fontStyle: FontStyle? = null,
    val letterSpacing: TextUnit,
    val textDecoration: TextDecoration? = null,
    val textTransform: TextTransform = TextTransform.None,
    val maxLines: Int,
)
