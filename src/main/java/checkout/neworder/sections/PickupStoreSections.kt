/*
 * Builds the order-confirmation card for a store pickup group. PickupStoreItemComposable draws a
 * tinted rounded column holding the store name, a white pickup-person panel, the store contact
 * block and a product grid, with 16-unit spacers between them. Every value comes from one
 * PickupStore item. Taps are only forwarded through the callbacks passed in, so the caller decides
 * what each one does. StoreContactInfo turns the address, the optional phone and the details into
 * tappable rows and an outlined button, and each of these hands its own string back.
 */
package checkout.neworder.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.image.TextStyle
import app.image.TextFormatter.format
import brand2.Brand
import checkout.card.OrderItem.PickupStore
import app.ui.widget.AppConfig
import theme.color09
import theme.cornerRadius
import theme.titleSize
import theme.size
import theme.color
import theme.headerTextStyle
import theme.iconsLocal
import theme.pickupStoreContactInfoTextStyle
import theme.shapesLocal
import theme.size16
import theme.size2
import theme.size4
import theme.size8
import theme.smallRegularTextStyle
import theme.subtitleTextStyle
import theme.textSizesLocal
import theme.xSmallRegularTextStyle
import ui.BrandedOutlinedButton
import ui.OrderConfirmationProductGrid

/**
 * Shows the person collecting the order on a white rounded panel: a fixed label, the name
 * formatted as a title, an optional location line, and a fixed footer text in smaller type.
 */
@Composable
private fun PickedUpBy(name: String, location: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(shapesLocal.current.cornerRadius))
            .clip(RoundedCornerShape(shapesLocal.current.cornerRadius))
            .padding(horizontal = size16, vertical = size8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(id = 2132019087),
            style = smallRegularTextStyle(textSizesLocal.current.size)
        )
        Spacer(Modifier.height(size2))
        Text(
            text = format(name, TextStyle.TITLE),
            style = headerTextStyle(textSizesLocal.current.size)
        )
        Spacer(Modifier.height(size4))
        // A null location removes both this line and its trailing spacer, so the footer then sits
        // right under the 4-unit gap after the name.
        location?.let {
            Text(
                it,
                style = smallRegularTextStyle(
                    textSizesLocal.current.size
                )
            )
            Spacer(Modifier.height(size4))
        }
        Text(
            stringResource(id = 2132019086),
            style = xSmallRegularTextStyle(
                textSizesLocal.current.color
            )
        )
    }
}

/**
 * Each callback gets the text shown in the area that was tapped, and onItemClicked is passed to
 * the product grid unchanged.
 */
@Composable
fun PickupStoreItemComposable(
    item: PickupStore,
    onStoreAddressClick: (String) -> Unit,
    onStorePhoneClick: (String) -> Unit,
    onStoreDetailsClick: (String) -> Unit,
    onItemClicked: (id: String, brandId: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color09, RoundedCornerShape(shapesLocal.current.cornerRadius))
            .clip(RoundedCornerShape(shapesLocal.current.cornerRadius))
            .padding(size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            item.storeName,
            modifier = Modifier.fillMaxWidth(),
            style = subtitleTextStyle(textSizesLocal.current.titleSize)
        )
        Spacer(modifier = Modifier.height(size16))
        PickedUpBy(item.pickupPersonName, item.pickupPersonDetails)
        Spacer(modifier = Modifier.height(size16))
        StoreContactInfo(
            name = item.storeAddress,
            phone = item.storePhone,
            details = item.storeDetails,
            onStoreAddressClick = onStoreAddressClick,
            onStorePhoneClick = onStorePhoneClick,
            onStoreDetailsClick = onStoreDetailsClick
        )
        Spacer(modifier = Modifier.height(size16))
        OrderConfirmationProductGrid(
            item.productsLabel,
            item.products,
            onItemClicked = onItemClicked
        )
    }
}

/**
 * The address row is always shown. The phone row appears only when phone is non-null and not
 * blank. Details are never displayed and are only handed back by the button.
 */
@Composable
private fun StoreContactInfo(
    name: String,
    phone: String?,
    details: String,
    onStoreAddressClick: (String) -> Unit,
    onStorePhoneClick: (String) -> Unit,
    onStoreDetailsClick: (String) -> Unit,
) {
    // The contact icons are not shown for this brand
    val hideContactIcons: Boolean = AppConfig.config().brand == Brand.GAP
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The whole row, icon included, is the tap target and passes name back as it is; the
        // caller fills name from storeAddress.
        Row(
            modifier = Modifier.clickable {
                onStoreAddressClick(name)
            }
        ) {
            if (!hideContactIcons) {
                Icon(
                    painter = iconsLocal.current.storeLocation,
                    contentDescription = null,
                    modifier = Modifier.width(size16).align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(size4))
            }
            Text(
                name,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = pickupStoreContactInfoTextStyle()
            )
        }
        // A phone made only of spaces, such as "  ", is handled like null: no spacer and no row,
        // so the button follows the address after the 16-unit gap.
        phone?.let {
            if (it.isNotBlank()) {
                Spacer(Modifier.height(size8))
                Row(
                    modifier = Modifier.clickable {
                        onStorePhoneClick(it)
                    }
                ) {
                    if (!hideContactIcons) {
                        Icon(
                            painter = iconsLocal.current.phone,
                            contentDescription = null,
                            modifier = Modifier.width(size16).align(Alignment.CenterVertically),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(size4))
                    }
                    Text(
                        it,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = pickupStoreContactInfoTextStyle()
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(size16))
        // The label is a fixed resource string formatted in sentence case, the border is size2
        // wide, and a tap returns details unchanged.
        BrandedOutlinedButton(
            Modifier,
            format(stringResource(id = 2132019088), TextStyle.SENTENCE),
            onClick = {
                onStoreDetailsClick(details)
            },
            borderWidth = size2
        )
    }
}
