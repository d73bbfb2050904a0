/*
 * Models each filter screen as one variant of a sealed type, each carrying the entries it shows.
 * Shared properties work out a filter key from the variant and, for flexible facets only, the
 * owning category's id and name. Callers can branch on the variant or read filterKey to learn
 * which filter they hold.
 */
package app.home.filter

import app.filter.FilterCategory
import app.filter.HorizontalFilterTag
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey

sealed interface FilterOption {

    /**
     * Main is the only variant that reaches else, so it yields null; every other variant maps to
     * its own key.
     */
    val filterKey: FilterKey?
        get() = when (this) {
            is Category -> FilterKey.CATEGORY
            is Size -> FilterKey.SIZE
            is Colors -> FilterKey.COLOR
            is Price -> FilterKey.PRICE
            is ReviewScore -> FilterKey.REVIEWSCORE
            is SortBy -> FilterKey.SORTBY
            is FlexFacet -> FilterKey.FLEX_FACETS
            else -> null
        }

    /**
     * Only FlexFacet has a category to read from; every other variant returns an empty string
     * here, and categoryName does the same.
     */
    val categoryId: String
        get() = when (this) {
            is FlexFacet -> category.filterId
            else -> ""
        }

    val categoryName: String
        get() = when (this) {
            is FlexFacet -> category.filterName
            else -> ""
        }


    data class Main(
        val departments: List<FilterEntryModel> = listOf(),
        val tags: List<HorizontalFilterTag> = listOf(),
        val options: List<FilterCategory> = listOf()
    ) : FilterOption

    data class Category(val options: List<FilterEntryModel>) : FilterOption
    data class Size(val options: Map<String, Map<String, List<FilterEntryModel>>>) :
        FilterOption

    data class Colors(val options: List<FilterEntryModel>) : FilterOption
    data class Price(val options: List<FilterEntryModel>) : FilterOption
    data class ReviewScore(val options: List<FilterEntryModel>) : FilterOption
    data class SortBy(val options: List<SortOption>) : FilterOption
    data class FlexFacet(
        val options: List<FilterEntryModel>,
        val category: FilterCategory
    ) : FilterOption


}
