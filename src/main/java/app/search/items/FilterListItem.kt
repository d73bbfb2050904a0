/*
 * Models the rows of a search filter list as a sealed hierarchy whose base class carries the
 * shared display fields: a label resource, free text, a count, an icon and its gravity.
 */
package app.search.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvirex.bronga.R

sealed class FilterListItem(
        @StringRes val label: Int? = null,
        val text: String? = null,
        val filterCount: Int = 0,
        @DrawableRes val icon: Int? = null,
        val iconGravity: Int? = null
) {
    data class FilterItem(
            @StringRes val filterLabel: Int?,
            val count: Int
    ) : FilterListItem(filterLabel, null, count, icon = R.drawable.ic_chevron_right_32, iconGravity = 2)

    data class SortItem(val sortOption: String? = null) : FilterListItem(R.string.sort, sortOption, icon = R.drawable.ic_expand_more_32, iconGravity = 4)

    /**
     * Facet rows set no label or icon, so those stay null.
     */
    data class FacetItem(val facetId: String, val displayName: String, val count: Int) : FilterListItem(text = displayName, filterCount = count)

}
