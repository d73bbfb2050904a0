/*
 * Shows a dialog that lists whole-number prices from a float range so the user can pick a minimum
 * or a maximum. The function turns the range into an ascending or descending integer sequence,
 * thins it to a shorter list, and renders each entry as a row with a radio button. Clicking a
 * radio button first calls the dismiss callback and then reports the chosen price. The top-level
 * brand property is read during composition to choose the dialog's corner shape and whether rows
 * get dividers.
 */
package price.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import brand2.Brand
import app.config.BrandConfig
import com.valvirex.bronga.R
import filter.compose.FilterSeparator

/**
 * isMinPrice sets both the list direction and the title. selectedPrice marks the matching row, and
 * if that value is not in the thinned list (for example the default 0 with a range above zero), no
 * radio button is selected.
 */
@Composable
fun PriceSelectionDialog(
    onDismissRequest: () -> Unit = {},
    isMinPrice: Boolean = true,
    range: ClosedFloatingPointRange<Float>,
    selectedPrice: Int = 0,
    onPriceSelected: (Int) -> Unit = {}
) {
    // Both bounds are truncated with toInt, so 12.7f becomes 12. Minimum lists run low to high and
    // maximum lists run high to low, so the first entry is the smallest or the largest choice.
    val prices = if (isMinPrice) {
        range.start.toInt()..range.endInclusive.toInt()
    } else {
        range.endInclusive.toInt() downTo range.start.toInt()
    }

    // Keep multiples of 5 (except the last value), the first value, and the value next to the last
    val filteredPrices = prices.filter {
        // The max sequence is descending, so there the value next to the last is last + 1. For
        // example, min with 10..50 keeps 10, 15, ..., 45, then 49, and drops 50. Max with the same
        // range keeps 50, 45, ..., 15, then 11, and drops 10. A one-value range such as 10..10
        // still keeps its value through the first-element test.
        if (isMinPrice) {
            (it % 5 == 0 && it != prices.last) || it == prices.first || it == prices.last - 1
        } else {
            (it % 5 == 0 && it != prices.last) || it == prices.first || it == prices.last + 1
        }
    }

    // The Column has a fixed width and height from dimension resources, and the list inside has
    // its own fixed height, so a long price list scrolls within the dialog.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .size(
                    width = dimensionResource(id = R.dimen.margin_filter_item),
                    height = dimensionResource(id = R.dimen.spacing_dp_90)
                )
                .background(
                    color = Color.White,
                    shape = if (brand == Brand.GAP) RectangleShape else RoundedCornerShape(dimensionResource(id = R.dimen.corner_dialog))
                ),
        ) {
            Text(
                text = if (isMinPrice) stringResource(R.string.popup_filter_min_price_title) else stringResource(
                    R.string.popup_filter_max_price_title
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.spacing_dp_25)),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            FilterSeparator()
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.activity_vertical_margin)),
                content = {
                    items(filteredPrices) { price ->
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Only the 16 dp RadioButton handles clicks; the row and its text do
                            // not. Its onClick calls onDismissRequest before onPriceSelected.
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    Text(
                                        text = price.toString(),
                                        modifier = Modifier.padding(vertical = 20.dp)
                                    )
                                    RadioButton(
                                        selected = price == selectedPrice,
                                        onClick = {
                                            onDismissRequest()
                                            onPriceSelected(price)
                                        },
                                        modifier = Modifier.size(16.dp)
                                    )
                                }
                            )
                            // GAP rows get no divider, which goes with the square-cornered
                            // background chosen for that brand above.
                            if (brand != Brand.GAP) {
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = colorResource(id = R.color.filter_divider_color)
                                )
                            }
                        }
                    }
                })
            FilterSeparator()
        }
    }
}

/**
 * The getter has no backing field, so every read calls currentBrand again and returns whatever
 * BrandConfig reports at that moment of composition.
 */
val brand: Brand
    get() = currentBrand()

/**
 * This asks the BrandConfig singleton for the brand, and its only caller here is the brand getter.
 */
private fun currentBrand(): Brand = BrandConfig.getInstance().getBrand()
