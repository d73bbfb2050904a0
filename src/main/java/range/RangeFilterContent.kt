package range

import androidx.compose.runtime.Composable
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import price.filter.FilterPriceScreen

/**
 * The price page of the filter sheet: the first commit's [FilterPriceScreen] (price boxes over a
 * range slider), which reads labelled bounds (MIN, MAX, MIN_SELECTED, MAX_SELECTED). The product
 * list answer gives price bands ("25-50", "50-100"): the slider spans from the lowest band's start
 * to the highest band's end, and a selected band (an applied range) is the selection. A finished
 * drag reports the chosen bounds as whole numbers.
 */
@Composable
fun RangeFilterContent(prices: List<FilterEntryModel>, onRangeChange: (selectedMin: Int, selectedMax: Int) -> Unit) {
    FilterPriceScreen(priceBounds(prices), onRangeChange)
}

/** The labelled bounds of [prices]' bands; entries that are no bands (already bounds) stay as they are. */
fun priceBounds(prices: List<FilterEntryModel>): List<FilterEntryModel> {
    val bands = prices.mapNotNull { entry ->
        val ends = entry.value?.split("-")?.mapNotNull { it.trim().toFloatOrNull() }
        if (ends?.size == 2) entry to ends else null
    }
    if (bands.isEmpty()) return prices
    fun bound(label: String, value: Float) = FilterEntryModel(value = value.toString(), label = label)
    val selected = bands.filter { it.first.isSelected }.map { it.second }
    return listOf(bound("MIN", bands.minOf { it.second[0] }), bound("MAX", bands.maxOf { it.second[1] })) +
        if (selected.isEmpty()) emptyList()
        else listOf(bound("MIN_SELECTED", selected.minOf { it[0] }), bound("MAX_SELECTED", selected.maxOf { it[1] }))
}
