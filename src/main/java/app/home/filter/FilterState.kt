/*
 * Holds the option lists for every filter screen in one object, so each list can be swapped
 * through its var, or the two maps filled in place, while the same state instance is kept.
 */
package app.home.filter

import app.filter.FilterCategory
import app.filter.HorizontalFilterTag
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption

data class FilterState(
    var departments: List<FilterEntryModel> = listOf(),
    var tags: List<HorizontalFilterTag> = listOf(),
    var mainOptions: List<FilterCategory> = listOf(),
    val sizeOptions: MutableMap<String, MutableMap<String, List<FilterEntryModel>>> = linkedMapOf(),
    var colorOptions: List<FilterEntryModel> = listOf(),
    var priceOptions: List<FilterEntryModel> = listOf(),
    var categoryOptions: List<FilterEntryModel> = listOf(),
    var reviewScoreOptions: List<FilterEntryModel> = listOf(),
    val sortByOptions: List<SortOption> = listOf(),
    val flexFacetOptions: MutableMap<String, List<FilterEntryModel>> = linkedMapOf()
)
