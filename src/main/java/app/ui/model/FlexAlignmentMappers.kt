package app.ui.model

import androidx.compose.ui.Alignment
import model.FlexAlignment

/** A child's own cross-axis alignment inside a column: start, center or end of the width. */
fun FlexAlignment.toHorizontalAlignment(): Alignment.Horizontal = when (this) {
    FlexAlignment.Start, FlexAlignment.Stretch -> Alignment.Start
    FlexAlignment.Center -> Alignment.CenterHorizontally
    FlexAlignment.End -> Alignment.End
}
