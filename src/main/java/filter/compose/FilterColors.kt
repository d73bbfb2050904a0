/*
 * Shows filter entries as a three-column lazy grid of color items under a separator and reports
 * each tap through the caller's callback. FilterColorScreen passes its arguments to FilterColors
 * with the default modifier. FilterColors stacks FilterSeparator above the grid. gridContent then
 * emits one FilterColorItem per entry, each with a spoken description built from its label and
 * selection state.
 */
package filter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

@Composable
fun FilterColorScreen(
    colors: List<FilterEntryModel>,
    onClick: (FilterEntryModel) -> Unit
) {
    FilterColors(
        colors = colors,
        onClick = onClick
    )
}

@Composable
fun FilterColors(
    colors: List<FilterEntryModel>,
    modifier: Modifier = Modifier,
    onClick: (FilterEntryModel) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterSeparator()
        // A fixed column count wraps items every three, so seven entries give rows of 3, 3 and 1.
        val columns: Int = 3
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.padding(
                dimensionResource(com.valvirex.common.R.dimen.grid_medium_horizontal)
            ),
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(com.valvirex.common.R.dimen.grid_small_horizontal)
            ),
            horizontalArrangement = Arrangement.Center
        ) {
            gridContent(colors, onClick)
        }
    }
}

private fun LazyGridScope.gridContent(
    list: List<FilterEntryModel>,
    onClick: (FilterEntryModel) -> Unit
) {
    // A null label becomes empty text, so the description then begins with the space before the
    // selection word.
    items(list) { model ->
        FilterColorItem(
            filter = model,
            contentDescription = getFilterCheckedAccessibilityString(
                label = model.label.orEmpty(),
                isChecked = model.isSelected
            ),
            onClick = onClick
        )
    }
}
