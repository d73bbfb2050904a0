/*
 * Shows sort options as a radio group and passes FilterSeparator as the group's trailing content.
 * A click is reported only when the tapped option is not already flagged as selected.
 * FilterSortByScreen picks the checked option from the options' own isSelected flags and falls
 * back to the first option. FilterSortBy then marks a row as checked when it equals that option.
 */
package filter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.presentation.components.RadioGroup
import app.presentation.components.RadioOption
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import theme.getFontFamilyFromAttr
import theme.getFontSizeFromAttr

@Composable
fun FilterSortBy(
    sortOptions: List<SortOption>,
    option: SortOption?,
    onItemClick: (SortOption) -> Unit
) {
    RadioGroup(
        options = sortOptions.mapIndexed { i, sortOption ->
            RadioOption(
                onClick = { if (!sortOption.isSelected) onItemClick(sortOption) },
                label = when (sortOption.label) {
                    "New" -> "Newest" // Have to convert New to Newest
                    else -> sortOption.label
                },
                isChecked = option?.let { sortOption == it } ?: (i == 0)
            )
        },
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.spacing16),
                vertical = dimensionResource(R.dimen.spacing12)
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing12)),
        textStyle = LocalTextStyle.current.copy(
            color = colorResource(R.color.primary_text_color),
            fontSize = getFontSizeFromAttr(R.attr.brand_body_font_size),
            fontFamily = getFontFamilyFromAttr(R.attr.brand_font_family_text)
        )
    ) {
        FilterSeparator()
    }
}

@Composable
fun FilterSortByScreen(
    sortingOptions: List<SortOption>,
    onClick: (SortOption) -> Unit
) {
    val selectedOption = sortingOptions.find { it.isSelected }
    FilterSortBy(sortingOptions, selectedOption ?: sortingOptions.firstOrNull(), onClick)
}
