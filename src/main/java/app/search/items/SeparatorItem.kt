/*
 * Separator rows for a list, each defaulting to one dp converted to pixels.
 */
package app.search.items

import app.image.SizeConverter

sealed class SeparatorItem(open val height: Int) : ListItem {
    data class LineSeparatorItem(override val height: Int = SizeConverter.dpToPx(1)) : SeparatorItem(height)
    data class SpaceSeparatorItem(override val height: Int = SizeConverter.dpToPx(1)) : SeparatorItem(height)
}
