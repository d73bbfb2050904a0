/*
 * Shows the order confirmation screen as a scrolling list of rows taken from the view model's
 * items. Each OrderItem subtype is drawn by its own section composable, and the screen's callbacks
 * are passed down to those sections. A store-details tap goes back to the view model instead of to
 * a caller callback. A loading spinner, driven by a flag on the shared checkout view model, is
 * composed whether or not the list exists.
 */
package app.orderconfirmation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import checkout.card.OrderItem
import checkout.neworder.sections.PickupStoreItemComposable
import checkout.neworder.sections.SavingsBreakdownItem
import checkout.neworder.sections.SeparatorItemComposable
import checkout.neworder.sections.header
import checkout.neworder.sections.orderIdItem
import checkout.neworder.sections.promoItem
import checkout.neworder.sections.pushNotificationItem
import checkout.neworder.sections.ShippingItemComposable
import checkout.neworder.sections.spacer
import checkout.neworder.sections.ThankYouItemComposable
import checkout.neworder.sections.totalsItem
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.neworder.OrderConfirmationViewModel
import neworder.LoaderSpinner
import theme.getSize16

@Composable
fun OrderConfirmationScreen(
    newOrderConfirmationViewModel: OrderConfirmationViewModel,
    checkoutSharedViewModel: CheckoutSharedViewModel,
    onCloseButtonClick: () -> Unit,
    onGoToOrderDetails: () -> Unit,
    onPushNotificationsMessageClick: () -> Unit,
    onStoreAddressClick: (String) -> Unit,
    onStorePhoneClick: (String) -> Unit,
    onJoinNow: () -> Unit,
    onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
    onStateRegulatoryIconClick: () -> Unit,
    onItemClicked: (String, String) -> Unit
) {
    // Reading items through collectAsState recomposes the screen whenever the flow emits; a null
    // value means there is nothing to list yet.
    val items by newOrderConfirmationViewModel.items.collectAsState()

    // While items is null no LazyColumn is composed at all, so only the spinner can appear.
    items?.let {
        // The getSize16 padding surrounds the whole list content, not each row.
        LazyColumn(contentPadding = PaddingValues(getSize16())) {
            // With key set to null, rows are identified by position; with contentType always null,
            // every row shares a single reuse type whatever its subtype.
            items(
                items = it,
                key = null,
                contentType = { null }
            ) { item ->
                when (item) {
                    is OrderItem.Separator -> SeparatorItemComposable(item)
                    is OrderItem.Header -> header(item, onPushNotificationsMessageClick)
                    is OrderItem.ThankYou -> ThankYouItemComposable(item, onCloseButtonClick, onGoToOrderDetails)
                    is OrderItem.Shipping -> ShippingItemComposable(
                        item,
                        onGoToOrderDetails,
                        onItemClicked
                    )

                    is OrderItem.PickupStore -> PickupStoreItemComposable(
                        item,
                        onStoreAddressClick,
                        onStorePhoneClick,
                        onStoreDetailsClick = {
                            newOrderConfirmationViewModel.onStoreDetailsTapped(it)
                        },
                        onItemClicked = onItemClicked
                    )

                    is OrderItem.SavingsBreakdown -> SavingsBreakdownItem(item, onStateRegulatoryIconClick)
                    is OrderItem.Totals -> totalsItem(item, onStateRegulatoryIconClick)
                    is OrderItem.OrderId -> orderIdItem(onJoinNow)
                    is OrderItem.Spacer -> spacer()
                    is OrderItem.PushNotification -> pushNotificationItem(onGoToOrderDetails)
                    is OrderItem.Promo -> promoItem(
                        promo = item,
                        onProductClick = onProductClick,
                        onFavoriteClick = onFavoriteClick
                    )
                }
            }
        }
    }

    // The initial value false keeps the spinner hidden until flagState emits.
    val isLoading by checkoutSharedViewModel.flagState.collectAsState(false)
    // The spinner is composed after the list on every recomposition, whether items is null or not.
    LoaderSpinner(isLoading)
}
