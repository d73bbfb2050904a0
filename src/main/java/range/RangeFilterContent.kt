package range

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

/**
 * The price page of the filter sheet: a range slider over the bounds the price entries give
 * (labels MIN, MAX, MIN_SELECTED, MAX_SELECTED, as the product list response sends them). A finished
 * drag reports the chosen bounds as whole numbers.
 */
@Composable
fun RangeFilterContent(prices: List<FilterEntryModel>, onRangeChange: (selectedMin: Int, selectedMax: Int) -> Unit) {
    fun bound(label: String) = prices.firstOrNull { it.label == label }?.value?.toFloatOrNull()
    val min = bound("MIN") ?: bound("MIN_SELECTED") ?: 0f
    val max = (bound("MAX") ?: bound("MAX_SELECTED") ?: (min + 1)).coerceAtLeast(min + 1)
    val selected = (bound("MIN_SELECTED") ?: min).coerceIn(min, max)..(bound("MAX_SELECTED") ?: max).coerceIn(min, max)
    val range = remember { mutableStateOf(selected) }
    LaunchedEffect(selected) { range.value = selected }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text("$" + range.value.start.toInt())
            Spacer(Modifier.weight(1f))
            Text("$" + range.value.endInclusive.toInt())
        }
        RangeSlider(
            value = range.value,
            onValueChange = { range.value = it },
            valueRange = min..max,
            onValueChangeFinished = { onRangeChange(range.value.start.toInt(), range.value.endInclusive.toInt()) }
        )
    }
}
