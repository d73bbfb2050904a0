/*
 * Draws a collapsible card that shows how an order was paid and, when opened, what the order
 * saved. SavingsBreakdownItem holds a local expanded flag that the arrow icon toggles. While the
 * flag is true it composes TotalsContainer. TotalsContainer builds rows from the
 * OrderItem.SavingsBreakdown fields and skips each optional row whose field is null. The
 * regulatory-fee click callback is passed down unchanged to RegulatoryFeeRow.
 */
package checkout.neworder.sections

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvirex.bronga.R.drawable
import com.valvirex.bronga.R.string
import app.image.TextStyle.SENTENCE
import app.image.TextStyle.TITLE
import app.image.TextFormatter.format
import app.ordersummary.BreakdownBoldItem
import app.ordersummary.BreakdownHeaderItem
import app.ordersummary.BreakdownNormalItem
import app.ordersummary.PaymentHeader
import app.ordersummary.RegulatoryFeeRow
import checkout.card.OrderItem
import theme.LocalAppShapes
import theme.getColor09
import theme.getColor15
import theme.getSize16
import theme.getSize5
import theme.getSize6
import theme.getSize8

@Composable
fun SavingsBreakdownItem(item: OrderItem.SavingsBreakdown, onStateRegulatoryIconClick: () -> Unit) {
    // The card starts collapsed, and the flag lives only in this composition because plain
    // remember does not survive recreation of the activity.
    var isExpanded by remember { mutableStateOf(false) }
    // Rotation of the expand arrow, flipped while the breakdown is open
    val degrees by animateFloatAsState(if (isExpanded) 180f else 0f)
    // The background is painted with the rounded shape and clip is applied before padding, so
    // content is cut to the same corners. animateContentSize animates the height change when the
    // expanded rows are added or removed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getColor09(), RoundedCornerShape(LocalAppShapes.current.cornerSize))
            .clip(RoundedCornerShape(LocalAppShapes.current.cornerSize))
            .padding(getSize16())
            .animateContentSize()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            // paymentMethod fills the totalPaid slot, formatted as a sentence. The method text
            // joins paymentInstrument and the title-formatted paymentName with one space. No icon
            // is passed.
            PaymentHeader(
                totalPaid = format(item.paymentMethod, SENTENCE),
                iconRes = null,
                paymentMethodText = item.paymentInstrument + " " + format(item.paymentName, TITLE)
            )
            // The weighted spacer takes all leftover width, which pushes the arrow to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // clickable comes before padding, so the padded area also counts as part of the touch
            // target. graphicsLayer rotates only the drawn arrow and leaves the layout unchanged.
            Icon(
                painter = painterResource(drawable.ds_expand_arrow),
                contentDescription = stringResource(id = string.expand_arrow_content_description),
                modifier = Modifier
                    .clickable { isExpanded = !isExpanded }
                    .padding(getSize8())
                    .graphicsLayer(rotationZ = degrees)
            )
        }
        // The totals are composed only while the card is expanded, so collapsing removes them from
        // the composition entirely.
        if (isExpanded) {
            Spacer(modifier = Modifier.height(getSize16()))
            TotalsContainer(item, onStateRegulatoryIconClick)
        }
    }
}

@Composable
private fun TotalsContainer(item: OrderItem.SavingsBreakdown, onStateRegulatoryIconClick: () -> Unit) {
    Column(modifier = Modifier) {
        // The breakdown label and value always open the list, whatever optional fields are
        // present.
        BreakdownBoldItem(
            label = format(item.breakdownLabel, SENTENCE),
            amount = item.breakdownValue
        )
        Spacer(modifier = Modifier.height(getSize8()))
        // From here, each optional row appears only when its field is non-null. Its trailing
        // spacer appears with it, so a missing field leaves no extra gap.
        item.moneySaved?.let { moneySaved ->
            BreakdownBoldItem(
                label = stringResource(string.breakdown_you_saved_with_wmdc),
                amount = moneySaved
            )
            Spacer(modifier = Modifier.height(getSize5()))
        }
        item.weeklyAdSavings?.let { weeklyAdSavings ->
            BreakdownNormalItem(
                label = format(stringResource(string.weekly_ad_savings), SENTENCE),
                amount = weeklyAdSavings,
                color = getColor15()
            )
            Spacer(modifier = Modifier.height(getSize6()))
        }
        // A coupon amount can show with an empty label, because a null couponsLabel falls back to
        // an empty string.
        item.coupons?.let { coupons ->
            BreakdownNormalItem(
                label = item.couponsLabel?.let { format(it, SENTENCE) } ?: "",
                amount = coupons,
                color = getColor15()
            )
            Spacer(modifier = Modifier.height(getSize6()))
        }
        item.columnSavings?.let { columnSavings ->
            BreakdownNormalItem(
                label = stringResource(string.column_savings),
                amount = columnSavings,
                color = getColor15()
            )
            Spacer(modifier = Modifier.height(getSize8()))
        }
        // Unlike the other amounts, memberSave is passed through sentence formatting before
        // display.
        item.memberSave?.let { memberSave ->
            BreakdownBoldItem(
                label = stringResource(string.member_save),
                amount = format(memberSave, SENTENCE)
            )
            Spacer(modifier = Modifier.height(getSize8()))
        }
        // The this-order savings row is always shown, and the optional rows above it come first.
        BreakdownBoldItem(
            label = format(stringResource(string.this_order), SENTENCE),
            amount = item.thisOrderSavings
        )
        // The spacer sits inside the let, so no gap is added when taxState is null.
        item.taxState?.let {
            Spacer(modifier = Modifier.height(getSize8()))
            RegulatoryFeeRow(amount = it, onStateRegulatoryIconClick = onStateRegulatoryIconClick)
        }
        Spacer(modifier = Modifier.height(getSize16()))
        Divider()

        // The total-savings block, its own divider and spacing appear only when additionalSavings
        // is non-null. If totalOrderSavings is null, its amount shows as an empty string.
        item.additionalSavings?.let {
            Spacer(modifier = Modifier.height(getSize16()))
            BreakdownBoldItem(
                label = stringResource(string.total_order_savings),
                amount = item.totalOrderSavings ?: ""
            )
            Spacer(modifier = Modifier.height(getSize8()))
            BreakdownBoldItem(
                label = item.additionalSavingsLabel,
                amount = it
            )

            Spacer(modifier = Modifier.height(getSize16()))
            Divider()
        }
        // The thank-you header always closes the list, after the last divider and a fixed gap.
        Spacer(modifier = Modifier.height(getSize16()))
        BreakdownHeaderItem(
            label = stringResource(string.thank_you),
            amount = item.thankYouMessage
        )
    }
}
