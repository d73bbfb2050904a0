/*
 * Provides Compose rows for an order summary's payment and price breakdown, built from three text
 * styles: header, bold and normal. Each style reads its font, size, spacing and color from theme
 * composition locals through `.current`, so these functions only run inside composition. The
 * Breakdown rows fill the width and use SpaceBetween, which puts the label at the start edge and
 * the amount at the end edge. PaymentHeader and RegulatoryFeeRow combine these styles with an
 * icon, and the fee row passes taps on its icon to a callback from the caller.
 */
package app.ordersummary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.colorsLocal
import theme.defaultLocal
import theme.fontWeightsLocal
import theme.iconSize
import theme.iconSpacing
import theme.letterSpacingsLocal
import theme.lineHeightsLocal
import theme.sectionSpacing
import theme.size4
import theme.textSizesLocal
import theme.boldText
import theme.normalText
import theme.normal
import theme.header

/**
 * Shows the total in header style, then a gap of sectionSpacing, then the payment method line.
 */
@Composable
public fun PaymentHeader(totalPaid: String, iconRes: Int?, paymentMethodText: String) {
  Column {
    HeaderItem(totalPaid)
    Spacer(Modifier.height(sectionSpacing))
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The payment method icon is optional; the text is always shown.
      if (iconRes != null) {
        // A null contentDescription makes accessibility services skip the icon, so the text beside
        // it carries the meaning.
        Image(painter = painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(iconSpacing))
      }
      NormalItem(paymentMethodText)
    }
  }
}

@Composable
public fun BreakdownHeaderItem(label: String, amount: String) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween
  ) {
    HeaderItem(label)
    HeaderItem(amount)
  }
}

/**
 * The text color is fixed to Color.Black instead of coming from colorsLocal, so theme color
 * changes do not affect header text.
 */
@Composable
public fun HeaderItem(text: String) {
  Text(
    text = text,
    style = defaultLocal.current.headerStyle,
    fontWeight = fontWeightsLocal.current.getBold(),
    color = Color.Black,
    fontSize = textSizesLocal.current.header,
    letterSpacing = letterSpacingsLocal.current.standard
  )
}

@Composable
public fun BreakdownBoldItem(label: String, amount: String) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween
  ) {
    BoldItem(label)
    BoldItem(amount)
  }
}

@Composable
public fun BoldItem(text: String) {
  Text(
    text = text,
    style = defaultLocal.current.boldStyle,
    fontWeight = fontWeightsLocal.current.getBold(),
    color = colorsLocal.current.boldText,
    lineHeight = lineHeightsLocal.current.bold
  )
}

/**
 * The row is indented by size4 from the start, so normal lines sit inside bold and header rows.
 * The one color argument applies to both label and amount.
 */
@Composable
public fun BreakdownNormalItem(label: String, amount: String, color: Color = colorsLocal.current.normalText) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(start = size4),
    horizontalArrangement = Arrangement.SpaceBetween
  ) {
    NormalItem(label, color)
    NormalItem(amount, color)
  }
}

/**
 * The default color is read from colorsLocal at each call, so it follows the theme provided at
 * that point in the composition.
 */
@Composable
public fun NormalItem(text: String, color: Color = colorsLocal.current.normalText) {
  Text(
    text = text,
    style = defaultLocal.current.normalStyle,
    fontWeight = fontWeightsLocal.current.normal,
    fontSize = textSizesLocal.current.normal,
    lineHeight = lineHeightsLocal.current.normal,
    color = color,
    letterSpacing = letterSpacingsLocal.current.standard
  )
}

/**
 * Only the icon is clickable, and each tap on it calls onStateRegulatoryIconClick once. The label
 * and amount do not respond to taps.
 */
@Composable
public fun RegulatoryFeeRow(amount: String, onStateRegulatoryIconClick: () -> Unit) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Label with a clickable info icon on the left, the fee amount on the right.
    Row(verticalAlignment = Alignment.CenterVertically) {
      BoldItem(stringResource(2132018901))
      Spacer(Modifier.width(size4))
      Icon(
        painter = painterResource(2131231306),
        contentDescription = stringResource(2132019402),
        modifier = Modifier.size(iconSize).clickable { onStateRegulatoryIconClick() }
      )
    }
    // The amount uses BoldItem so it matches the label's style.
    BoldItem(amount)
  }
}
