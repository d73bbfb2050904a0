/*
 * Shows one filter entry as a toggle selector. A tap sends the caller a copy of the entry with
 * isSelected flipped, and the entry passed in is left unchanged. A check icon is shown only while
 * the entry is selected. The icon resource depends on the brand read from the app config.
 */
package filter.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import app.presentation.components.Selector
import app.ui.widget.AppConfig
import theme.getFirstLabelRes
import theme.toFontFamily

@Composable
fun FilterSelector(
    facet: FilterEntryModel,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(dimensionResource(R.dimen.filter_selector_padding)),
    onClick: (FilterEntryModel) -> Unit,
) {
    // The copy carries the requested new state. The caller decides whether to apply it, because
    // the facet is not changed here.
    fun toggleSelection(model: FilterEntryModel, onClick: (FilterEntryModel) -> Unit) {
        val isChecked = !model.isSelected
        onClick(model.copy(isSelected = isChecked))
    }

    // A null label is shown as empty text.
    val label = facet.label.orEmpty()

    // The displayed icon follows the isSelected flag on the facet passed in, not the copy sent on
    // click.
    Selector(
        label = label,
        modifier = modifier,
        iconRes = if (facet.isSelected) selectorIconRes() else null,
        contentPadding = padding,
        onClick = { toggleSelection(facet, onClick) },
        textStyle = LocalTextStyle.current.copy(
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.filter_selector_text_size).value.sp,
            fontFamily = getFirstLabelRes().toFontFamily()
        )
    )
}

// Old Navy has its own check icon; every other brand shares one.
private fun selectorIconRes(): Int =
    when (currentBrand()) {
        Brand.OldNavy -> R.drawable.button_on_checkbox_unselected_mic_exclamation_color
        else -> R.drawable.button_checkbox_unselected_mic_exclamation_color
    }

/**
 * The brand is looked up from the app config on every call and is not cached.
 */
private fun currentBrand(): Brand = AppConfig.getInstance().getBrand()
