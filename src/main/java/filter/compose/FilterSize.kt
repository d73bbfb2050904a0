/*
 * Renders a size filter whose sizes map goes from tab name to category name to a list of entries.
 * FilterSize keeps the chosen tab and the expanded categories in remembered state. It shows
 * FilterSizeTabs only when there are several tabs, then one FoldingSelector per category of the
 * current tab. Selected counts come from each entry's isSelected flag, summed per tab for the tab
 * suffixes and per category for the headers. FoldingSelector does not own its expanded flag: it
 * reports the toggled value to FilterSize, which rebuilds its map, while entry clicks leave
 * through onSizeClick with the category and tab names.
 */
package filter.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.presentation.components.Selector
import app.presentation.components.SelectorGroup
import app.presentation.components.FixedTabs
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import app.config.BrandConfig
import theme.getFirstLabelRes
import theme.toFontFamily
import theme.ComposeAttributesResolver
import theme.withContentDescription

/**
 * Selection lives in the entries, not here: isSelected is read on every composition, so a clicked
 * entry only shows as selected once the caller passes updated sizes.
 */
@Composable
fun FilterSize(
    sizes: Map<String, Map<String, List<FilterEntryModel>>>,
    modifier: Modifier = Modifier,
    onSizeClick: (sizeEntry: FilterEntryModel, name: String, tabName: String) -> Unit
) {
    val seedTab = sizes.keys.firstOrNull() ?: ""
    // The seed is read on first composition and again only when sizes turns empty or non-empty, so
    // the chosen tab is kept when the keys of sizes change otherwise.
    var tab by remember(seedTab.isEmpty()) { mutableStateOf(seedTab) }
    // Expanded flag per category name of the current tab; a category with no key reads as
    // collapsed.
    var selections by remember { mutableStateOf(mapOf<String, Boolean>()) }

    // Total selected entries per tab across all its categories. For example, a tab whose
    // categories hold 2 and 1 selected entries maps to 3, and a tab with no categories gets no key
    // at all.
    val allSuffix = buildMap<String, Int> {
        sizes.forEach {
            it.value.values.forEach { `options for title` ->
                put(it.key, (get(it.key) ?: 0) + `options for title`.count { entry -> entry.isSelected })
            }
        }
    }

    // Reassigned by the tab click handler so the groups read the new tab's counts.
    var selectedCount = sizes[tab]?.mapValues { (_, sizeEntries) -> sizeEntries.count { entry -> entry.isSelected } } ?: emptyMap()

    Column(modifier = modifier) {
        // With one tab or none, the tab row and its separator are skipped and only that tab's
        // categories show.
        if (sizes.keys.size > 1) {
            // Clicking a tab clears selections before switching, so every category of the new tab
            // starts collapsed.
            FilterSizeTabs(
                tabs = sizes.keys.toList(),
                suffixMap = allSuffix,
                selectedTab = tab,
                modifier = Modifier,
                onClick = { newTab ->
                    selections = emptyMap()
                    sizes[newTab]?.mapValues { (_, sizeEntries) -> sizeEntries.count { entry -> entry.isSelected } }?.let {
                        selectedCount = it
                    }
                    tab = newTab
                })

            FilterSeparator()
        }

        FilterSeparator()
        FilterSeparator()
        // When tab is not a key of sizes, as with the empty seed for an empty map, nothing is
        // drawn below the separators.
        sizes[tab]?.let {
            SelectorGroup(
                modifier = Modifier.fillMaxWidth(),
                selectors = it.keys,
                itemContent = { category ->
                FoldingSelector(
                    category, selectedCount[category] ?: 0,
                    selections[category] ?: false,
                    it[category] ?: emptyList(),
                    onHeaderClick = { selected ->
                        sizes[tab]?.let { filterOptions ->
                            val sizeNamesMap = filterOptions.mapValues { optionsForTitle ->
                                if (optionsForTitle.key == category) {
                                    // Every category of the current tab gets a key: the clicked
                                    // one takes the new value and the others keep theirs, so
                                    // several can be open at once. For example, {A=true} becomes
                                    // {A=true, B=true} after B is opened, and keys left over from
                                    // other tabs are dropped.
                                    selected
                                } else {
                                    selections[optionsForTitle.key] == true
                                }
                            }
                            selections = sizeNamesMap
                        }
                    },
                    onContentClick = {
                        onSizeClick(it, category, tab)
                    })
            })
        }
    }
}

@Composable
fun FilterSizeScreen(
    sizes: Map<String, Map<String, List<FilterEntryModel>>>,
    onClick: (sizeEntry: FilterEntryModel, name: String, tabName: String) -> Unit
) {
    // Uses the default Modifier and forwards clicks unchanged.
    FilterSize(sizes, onSizeClick = onClick)
}

@Composable
fun FilterSizeTabs(
    tabs: List<String>,
    suffixMap: Map<String, Int>,
    modifier: Modifier = Modifier,
    selectedTab: String? = null,
    onClick: (String) -> Unit
) {
    // Styling depends on the brand: GAP gets its own indicator height, fixed spacing, a filled
    // selected tab and bordered tabs, and OldNavy gets bold text.
    FixedTabs(
        tabs = tabs,
        suffixMap = suffixMap,
        modifier = modifier,
        selectedTab = selectedTab,
        indicatorHeight = dimensionResource(id = if (currentBrand() == Brand.GAP) R.dimen.size_fold_selector_height_gap else R.dimen.size_fold_selector_height),
        horizontalArrangement = if (currentBrand() == Brand.GAP) {
            Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_4_compose))
        } else {
            Arrangement.SpaceEvenly
        },
        itemColor = MaterialTheme.colorScheme.primary,
        fontSize = dimensionResource(id = R.dimen.regular_dialog_description_font_size).value.sp,
        fontWeight = if (currentBrand() == Brand.OldNavy) FontWeight.Bold else FontWeight.Medium,
        fontFamily = getFirstLabelRes().toFontFamily(),
        selectedTabModifier = if (currentBrand() == Brand.GAP) Modifier.background(
            ComposeAttributesResolver.getColorFromAttr(R.attr.static_option_font_color_secondary)
        ) else null,
        tabModifier = if (currentBrand() == Brand.GAP) Modifier.border(
            dimensionResource(id = R.dimen.tab_underline_stroke_width_gap),
            ComposeAttributesResolver.getColorFromAttr(R.attr.static_option_font_color_secondary)
        ) else null,
        onClick = onClick
    )
}

@Composable
fun FoldingSelector(
    header: String, selectionCount: Int, expanded: Boolean, contents: List<FilterEntryModel>, modifier: Modifier = Modifier, onHeaderClick: (Boolean) -> Unit, onContentClick: (FilterEntryModel) -> Unit
) {
    // For example, header Waist with 2 selected gives "Waist (2)", and a count of zero or less
    // shows the bare header.
    val text = "$header${if (selectionCount > 0) " ($selectionCount)" else ""}"
    Column(modifier = modifier) {
        Selector(
            label = text,
            modifier = modifier.withContentDescription(getFilterExpandedAccessibilityString(header, selectionCount, expanded)),
            iconRes = if (expanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_forward,
            contentPadding = PaddingValues(dimensionResource(id = R.dimen.fold_selector_padding)),
            textStyle = LocalTextStyle.current.copy(color = Color.Black, fontSize = dimensionResource(id = R.dimen.regular_dialog_description_font_size).value.sp, fontFamily = getFirstLabelRes().toFontFamily())
        ) {
            // Only the toggled value is sent up; the header looks expanded only after the caller
            // passes it back as expanded.
            onHeaderClick(!expanded)
        }
        // Entries are composed only while expanded and animate in and out.
        AnimatedVisibility(visible = expanded) {
            Column {
                contents.forEach {
                    // A null label becomes an empty string for the accessibility text.
                    val sizeLabel = it.label.orEmpty()
                    FilterSelector(it, modifier.withContentDescription(getFilterCheckedAccessibilityString(sizeLabel, it.isSelected))) { onContentClick(it) }
                }
            }
        }
    }
}

/**
 * Reads the brand from the config singleton on every call, so FilterSizeTabs fetches it up to five
 * times per composition.
 */
private fun currentBrand() = BrandConfig.getInstance().getBrand()
