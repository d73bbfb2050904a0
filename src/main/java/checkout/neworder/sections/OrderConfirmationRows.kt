package checkout.neworder.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ordersummary.BreakdownBoldItem
import app.ordersummary.BreakdownHeaderItem
import app.ordersummary.RegulatoryFeeRow
import checkout.card.OrderItem
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import theme.getSize8
import theme.headerTextStyle
import theme.subHeaderTextStyle

/** The greeting above the order, with where the receipt went; tapping it opens the notification settings. */
@Composable
fun header(item: OrderItem.Header, onPushNotificationsMessageClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onPushNotificationsMessageClick() }) {
        Text(item.greeting, style = headerTextStyle())
        item.email?.let { Text(it, style = subHeaderTextStyle()) }
    }
}

/** What the order came to: one row per amount, then the total. */
@Composable
fun totalsItem(item: OrderItem.Totals, onStateRegulatoryIconClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().semantics { contentDescription = "order totals" }) {
        item.rows.forEach { (label, amount) ->
            BreakdownBoldItem(label = label, amount = amount)
            Spacer(Modifier.height(getSize8()))
        }
        item.stateRegulatoryFee?.let {
            RegulatoryFeeRow(amount = it, onStateRegulatoryIconClick = onStateRegulatoryIconClick)
            Spacer(Modifier.height(getSize8()))
        }
        BreakdownHeaderItem(label = "Total", amount = item.total)
    }
}

/** Invites a guest to join with the order just placed. */
@Composable
fun orderIdItem(onJoinNow: () -> Unit) {
    TextButton(onClick = onJoinNow) { Text("Join now and keep track of this order") }
}

@Composable
fun spacer() {
    Spacer(Modifier.height(getSize8()))
}

/** Asks to turn on order updates; opens the order's details. */
@Composable
fun pushNotificationItem(onGoToOrderDetails: () -> Unit) {
    TextButton(onClick = onGoToOrderDetails) { Text("Get updates on this order") }
}

/** Products offered after the order; a product opens its page, the heart adds it to the favorites. */
@Composable
fun promoItem(
    promo: OrderItem.Promo,
    onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Text(promo.title, style = headerTextStyle())
        promo.products.forEach { product ->
            Row(Modifier.fillMaxWidth()) {
                Text(
                    "${product.productName}  ${product.currentPrice}",
                    modifier = Modifier.weight(1f).clickable { onProductClick(product.id, product.productName) },
                )
                TextButton(onClick = { onFavoriteClick(product, promo.title) }) { Text("Favorite") }
            }
        }
    }
}
