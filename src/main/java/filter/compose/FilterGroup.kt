/*
 * Draws lists of filter entries as a selector group, rendering each entry as a filter selector
 * with the same padding taken from a dimension resource. Both screen functions pass their lists to
 * the shared group. The flex-facets variant wraps the caller's two-argument click handler, so
 * every tap also reports the facet id it was given.
 */
package filter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.presentation.components.SelectorGroup
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

@Composable
fun FilterCategoryScreen(
    categories: List<FilterEntryModel>,
    onClick: (FilterEntryModel) -> Unit,
) {
    FilterGroup(
        facets = categories,
        onClick = onClick,
    )
}

@Composable
fun FilterFlexFacetsScreen(
    filters: List<FilterEntryModel>,
    facetId: String,
    onClick: (FilterEntryModel, String) -> Unit
) {
    // Binds facetId into a single-argument callback so the shared group, which only passes the
    // tapped entry, can still report which facet that entry belongs to.
    val onFilterClick: (FilterEntryModel) -> Unit = { onClick.invoke(it, facetId) }

    FilterGroup(
        facets = filters,
        onClick = onFilterClick
    )
}

@Composable
fun FilterGroup(
    facets: List<FilterEntryModel>,
    modifier: Modifier = Modifier,
    onClick: (FilterEntryModel) -> Unit
) {
    SelectorGroup(
        selectors = facets,
        modifier = modifier,
        itemContent = { item ->
            FilterSelector(
                facet = item,
                padding = PaddingValues(dimensionResource(R.dimen.current_margin_1)),
                onClick = onClick,
            )
        },
    )
}
