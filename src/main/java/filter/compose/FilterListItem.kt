/*
 * Builds one clickable filter row with three parts: a title made of the filter's name and its
 * selected-count text, an optional secondary line listing the selected filters in title case, and
 * a brand-specific arrow icon. The brand is read from the app config each time it is needed. The
 * icon, the secondary text colour and the secondary text size all follow the current brand.
 * Tapping the row returns the whole filter to the caller.
 */
package filter.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import brand2.Brand
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import app.filter.FilterCategory
import app.presentation.components.Selector
import app.strings.bindSelectedCountType
import app.strings.bindString
import theme.getFirstLabelRes
import theme.getSecondLabelRes
import theme.toFontFamily
import app.image.TextCase
import app.image.TextFormatter

@Composable
fun FilterListItem(
    filter: FilterCategory,
    onClick: (FilterCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    with(filter) {
        // The bound count text for selectedFiltersCount is appended directly after the bound title
        // string, with no separator.
        val selectedCountText = run {
            // The "style" facet is titled as "category"
            val selected = if (filterId == "style") "category" else filterName
            "${bindString(selected)}${bindSelectedCountType(selectedFiltersCount)}"
        }

        // When selectedFilters is null, the row gets no secondary label.
        val description = selectedFilters?.let { TextFormatter.format(it, TextCase.TITLE) }

        // Two brands get their own arrow drawable, and every other brand falls back to the default
        // arrow.
        val drawable = when (currentBrand()) {
            Brand.BananaRepublic -> R.drawable.ic_arrow_right_bananarepublic_24dp
            Brand.Athleta -> R.drawable.ic_arrow_right_athleta_24dp
            else -> R.drawable.ic_arrow_right_gap_24dp
        }

        Selector(
            label = selectedCountText,
            modifier = modifier,
            secondaryLabel = description,
            iconRes = drawable,
            contentPadding = PaddingValues(dimensionResource(R.dimen.current_margin_0_5)),
            textStyle = LocalTextStyle.current.copy(
                color = Color.Unspecified,
                fontSize = dimensionResource(R.dimen.text_size_extra).value.sp,
                fontFamily = getFirstLabelRes().toFontFamily(),
            ),
            secondaryTextStyle = LocalTextStyle.current.copy(
                color = when (currentBrand()) {
                    Brand.Athleta -> Color(0xFF333333)
                    else -> Color.Unspecified
                },
                fontSize = when (currentBrand()) {
                    // Two brands show the secondary line at the same extra text size as the
                    // primary label, and all others use the smaller size.
                    Brand.Athleta, Brand.GAP -> dimensionResource(R.dimen.text_size_extra)
                    else -> dimensionResource(R.dimen.current_text_size_small)
                }.value.sp,
                fontFamily = getSecondLabelRes().toFontFamily(),
            ),
        ) {
            onClick(filter)
        }
    }
}

/**
 * Queries the app config singleton on every call, so the three brand checks in the row each read
 * it separately.
 */
private fun currentBrand(): Brand = AppConfig.getInstance().getBrand()
