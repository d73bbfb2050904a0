/*
 * Declares the calls a product list's filter sheet makes on its presenter: sorting; toggling
 * options, colours, sizes and facets; price and sold-out changes; and the clear, remove and apply
 * steps.
 */
package app.filter.product

import app.filter.FilterCategory
import app.filter.HorizontalFilterTag
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey

/** What the filter sheet of a product list asks of its presenter. */
interface ProductFilterActions {
    fun clearAll()
    fun setSortOption(option: SortOption?)
    fun removeFilterTags(type: FilterKey, category: FilterCategory?)
    fun onOptionToggled(option: FilterEntryModel)
    fun onFilterSelected(filter: FilterCategory)
    fun applyFilters()
    fun onColorToggled(option: FilterEntryModel)
    fun onDepartmentClicked(department: FilterEntryModel)
    fun onFacetToggled(option: FilterEntryModel, facetId: String)
    /**
     * exposedFacet defaults to null, so a caller can show or hide the sheet without naming a
     * facet.
     */
    fun onFilterVisibilityChanged(show: Boolean, exposedFacet: FilterCategory? = null)
    fun onCheckedChanged(isChecked: Boolean)
    fun onPriceRangeChanged(min: Int, max: Int)
    fun onReviewScoreClicked(option: FilterEntryModel)
    fun onSizeClicked(size: FilterEntryModel, parent: String, tab: String)
    fun onSoldOutChanged(isChecked: Boolean)
    fun onSortSelected(option: SortOption)
    /**
     * This is the only member here that returns a value. What the Boolean means is left to the
     * implementation.
     */
    fun onFilterTagRemoved(filterTag: HorizontalFilterTag): Boolean
}
