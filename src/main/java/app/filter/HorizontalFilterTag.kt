/*
 * Describes one horizontal filter tag: its key, shown text, value, tag type and optional parent
 * links, with displayString, value and hideFilterTag changeable after creation.
 */
package app.filter

import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType

data class HorizontalFilterTag(
    val filterKey: FilterKey = FilterKey.NONE,
    var displayString: String = "",
    var value: String = "",
    val horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
    val parentGroup: String? = null,
    val parent: String? = null,
    val queryName: String? = null,
    var hideFilterTag: Boolean = false
) {

}
