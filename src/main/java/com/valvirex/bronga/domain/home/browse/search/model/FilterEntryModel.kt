package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/**
 * One selectable entry of a filter (a department, a colour, a size, a price bound...). The
 * selection flags are mutable: the filter screens mark entries the user picked.
 */
data class FilterEntryModel(
    val value: String? = null,
    val label: String? = null,
    val matchingProduct: Int? = null,
    val categoryRefinementLabel: String? = null,
    var isSelected: Boolean = false,
    var selectedByUser: Boolean = false,
    var queryName: String? = null,
    val hex: String? = null
) : Serializable {
    val isSelectedByUser: Boolean get() = selectedByUser
}
