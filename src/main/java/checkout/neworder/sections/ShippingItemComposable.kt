/*
 * Draws one shipping card: a header with title, an optional subtitle, a header line and an edit
 * button, followed by a grid of recommended products. The public ShippingItemComposable reads its
 * fields from the Shipping item and hands them to the private ShippingHeader. It then passes its
 * two callbacks straight through: one to the edit button, the other to the product grid. No state
 * is kept here, so every recomposition renders directly from the item passed in.
 */
package checkout.neworder.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import checkout.card.OrderItem.Shipping
import app.ui.widget.AppConfig
import brand2.Brand
import theme.LocalAppCorners
import theme.descriptionTextStyle
import theme.getCardBackgroundColor
import theme.getEditButtonHeight
import theme.getEditButtonWidth
import theme.getSize16
import theme.getSize4
import theme.getSize8
import theme.headerTextStyle
import theme.subHeaderTextStyle
import ui.EditButton
import ui.OrderConfirmationProductGrid
import app.image.TextCase
import app.image.TextFormatter

@Composable
private fun ShippingHeader(
    title: String,
    sub: String?,
    header: String,
    changeText: CharSequence,
    onGoToOrderDetailsClicked: () -> Unit
) {
    // The column fills the card width so the row below can spread the header text and the button
    // to opposite edges.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            title,
            style = headerTextStyle()
        )

        // When there is no subtitle, both the subtitle text and its top padding are left out, and
        // the header row follows the title directly.
        if (sub != null) {
            Spacer(Modifier.width(getSize8()))
            Text(
                sub,
                style = subHeaderTextStyle(),
                modifier = Modifier.padding(top = getSize4())
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header is converted to title case before display, and weight(1f) gives it all
            // width the fixed-size button leaves, so long text wraps instead of pushing the button
            // off the row.
            Text(
                TextFormatter.format(header, TextCase.TITLE),
                modifier = Modifier.weight(1f),
                style = descriptionTextStyle()
            )
            Spacer(Modifier.width(getSize4()))

            // The button's container is transparent for the GAP brand and white for every other
            // brand, and the string template turns the CharSequence label into a plain String.
            EditButton(
                modifier = Modifier
                    .height(getEditButtonHeight())
                    .width(getEditButtonWidth()),
                buttonText = "$changeText",
                colors = ButtonDefaults.textButtonColors(
                    containerColor = if (AppConfig.instance.brand == Brand.GAP) Color.Transparent else Color.White
                ),
                onEditClick = onGoToOrderDetailsClicked,
            )
        }
    }
}

@Composable
fun ShippingItemComposable(
    item: Shipping,
    onGoToOrderDetails: () -> Unit,
    onItemClicked: (String, String) -> Unit,
) {
    // The background and the clip share the card corner radius, and padding comes after both, so
    // the rounded background covers the padded area while content sits inset inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getCardBackgroundColor(), RoundedCornerShape(LocalAppCorners.current.card))
            .clip(RoundedCornerShape(LocalAppCorners.current.card))
            .padding(getSize16()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The order-details callback is passed positionally as the header's last parameter,
        // onGoToOrderDetailsClicked.
        ShippingHeader(
            title = item.title,
            sub = item.subtitle,
            header = item.header,
            changeText = item.changeText,
            onGoToOrderDetails
        )

        Spacer(Modifier.height(getSize4()))

        // The (String, String) click callback is forwarded unchanged to the grid, which decides
        // what values it receives.
        OrderConfirmationProductGrid(
            totalItemsLabel = item.recommendationsTitle,
            products = item.recommendations,
            onItemClicked
        )
    }
}
