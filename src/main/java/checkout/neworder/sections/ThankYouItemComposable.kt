/*
 * Draws the centered thank-you block as a single column. A top row holds an optional icon and a
 * brand-placed close button, followed by a clickable order id, the message as an accessibility
 * heading, and a delivery-dates label with the dates beneath it. The content comes from the
 * ThankYou model and string resources, while taps on the close button and the order id are
 * reported through the two callbacks. Nothing here holds state.
 */
package checkout.neworder.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import brand2.Brand
import checkout.card.OrderItem
import theme.LocalAppColors
import theme.LocalAppFontWeights
import theme.LocalAppLetterSpacing
import theme.LocalAppLineHeights
import theme.LocalAppTypography
import theme.getBrandCloseButtonSize
import theme.getCloseButtonSize
import theme.getOrderInfoSpacing
import theme.getSize12
import theme.getSize20
import theme.getSize4
import ui.CloseButton

@Composable
fun ThankYouItemComposable(
    model: OrderItem.ThankYou,
    onCloseButtonClick: () -> Unit,
    onOrderIdClick: () -> Unit,
) {
    // Both strings are resolved here in composable scope because the semantics block below is not
    // composable and cannot call stringResource itself.
    val thankYou = stringResource(R.string.thank_you)
    val thankyouIcon = stringResource(R.string.thank_you_icon)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The icon is a resource id that may be null; in that case no image is drawn, and the
            // box holds only the close button.
            model.icon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = thankyouIcon,
                    modifier = Modifier
                        .size(getSize20())
                        .align(Alignment.TopCenter)
                )
            }

            // Size and position of the close button depend on the brand
            val isGap = AppConfig.instance.brand == Brand.GAP
            // The clickable modifier is chained after size, so the tappable area matches the
            // chosen button size.
            CloseButton(
                modifier = Modifier
                    .size(if (isGap) getBrandCloseButtonSize() else getCloseButtonSize())
                    .align(if (isGap) Alignment.TopStart else Alignment.TopEnd)
                    .clickable {
                        onCloseButtonClick()
                    },
            )
        }
        Spacer(Modifier.height(getSize12()))

        // The order id text is itself tappable, and its test tag is set to the localized thank-you
        // string, so UI tests locate it by that string's value in the current locale.
        Text(
            model.orderId,
            modifier = Modifier
                .clickable {
                    onOrderIdClick()
                }
                .semantics {
                    testTag = thankYou
                },
            color = if (AppConfig.instance.brand == Brand.GAP) Color.Black else MaterialTheme.colorScheme.primary,
            fontWeight = LocalAppFontWeights.current.emphasis,
            letterSpacing = LocalAppLetterSpacing.current.standard,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title,
        )

        Spacer(Modifier.height(getSize4()))

        // Marking the message as a heading lets screen readers jump to it through heading
        // navigation.
        Text(
            modifier = Modifier.semantics {
                heading()
            },
            text = model.message,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            letterSpacing = LocalAppLetterSpacing.current.standard,
            textAlign = TextAlign.Center,
            lineHeight = LocalAppLineHeights.current.body,
            style = LocalAppTypography.current.subtitle,
        )

        // The spacing before the delivery information comes from the theme and not from the fixed
        // size steps used above.
        Spacer(Modifier.height(getOrderInfoSpacing()))

        // This static label from resources introduces the dates that follow, and it is shown in
        // the secondary text color at normal weight.
        Text(
            stringResource(R.string.order_between_first_latest_name),
            color = LocalAppColors.current.secondaryText,
            fontWeight = FontWeight.Normal,
            letterSpacing = LocalAppLetterSpacing.current.standard,
            textAlign = TextAlign.Center,
            lineHeight = LocalAppLineHeights.current.body,
            style = LocalAppTypography.current.body,
        )

        // The delivery dates are shown in bold primary text directly under their label with no
        // spacer, so the two read as one unit.
        Text(
            model.deliveryDates,
            color = LocalAppColors.current.primaryText,
            fontWeight = FontWeight.Bold,
            letterSpacing = LocalAppLetterSpacing.current.standard,
            textAlign = TextAlign.Center,
            lineHeight = LocalAppLineHeights.current.body,
            style = LocalAppTypography.current.body,
        )
    }
}
