/*
 * Serializable filter descriptor with optional selection text, count and selector type;
 * isFlexFacet defaults to false.
 */
package app.filter

import com.valvirex.bronga.domain.home.browse.search.model.SelectorType
import java.io.Serializable

data class FilterCategory(
    val filterId: String,
    val filterName: String,
    val selectedFilters: String? = null,
    val selectedFiltersCount: Int? = null,
    val type: SelectorType? = null,
    val isFlexFacet: Boolean = false
) : Serializable
