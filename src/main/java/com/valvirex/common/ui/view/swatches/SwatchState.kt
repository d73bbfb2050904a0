package com.valvirex.common.ui.view.swatches

/** What a swatch row shows: all swatches, the first page with a right arrow, or a window further along. */
sealed class SwatchState {
    object Initial : SwatchState()
    object Loaded : SwatchState()
    object Paged : SwatchState()
    data class Scrolled(val startIndex: Int) : SwatchState()
    data class ScrolledToEnd(val count: Int) : SwatchState()
}
