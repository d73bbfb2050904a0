/*
 * Shows an order confirmation's items as a full-width column: a heading label, a fixed gap, then
 * product thumbnails that wrap across rows. Each thumbnail is a ProductCard that gets the same
 * click callback, so tapping any card reports that product's id and brand id to the caller.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import theme.colorsLocal
import theme.defaultLocal
import theme.fontWeightsLocal
import theme.size

/**
 * The opt-in is needed because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun OrderConfirmationProductGrid(
    totalItemsLabel: String,
    products: List<ThumbnailProduct>,
    onItemClicked: (productId: String, brandId: String) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = totalItemsLabel,
            color = colorsLocal.current.color12,
            fontWeight = fontWeightsLocal.current.label,
            style = defaultLocal.current.title
        )

        Spacer(Modifier.height(size.mediumLarge))

        // spacedBy(size.small) on both axes gives the same gap between cards in a row and between
        // wrapped rows.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(size.small),
            verticalArrangement = Arrangement.spacedBy(size.small)
        ) {
            // Cards are emitted in list order without keys, and imageResId keeps its null default,
            // so no placeholder is set. An empty list shows only the heading and the gap.
            products.forEach { productItem ->
                ProductCard(
                    product = productItem,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}
