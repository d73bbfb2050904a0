/*
 * Renders a row of equal-width text tabs, each calling onClick with its own label when tapped. The
 * tab whose text equals selectedTab gets the caller's selectedTabModifier or, failing that, a thin
 * primary-coloured underline along its bottom edge. Every other tab gets tabModifier or nothing.
 * Each label may gain a count suffix from suffixMap, and is then uppercased and passed through
 * formatCase with TITLE.
 */
package app.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.image.TextCase
import com.valvirex.bronga.R
import textformat.formatCase
import theme.clickableWithoutIndication
import java.util.Locale

@Composable
fun FixedTabs(
  tabs: List<String>,
  suffixMap: Map<String, Int>,
  modifier: Modifier = Modifier,
  selectedTab: String? = null,
  indicatorHeight: Dp? = null,
  horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
  itemColor: Color? = null,
  fontSize: TextUnit = LocalTextStyle.current.fontSize,
  fontWeight: FontWeight = FontWeight.Normal,
  fontFamily: FontFamily? = LocalTextStyle.current.fontFamily,
  selectedTabModifier: Modifier? = null,
  tabModifier: Modifier? = null,
  onClick: (String) -> Unit
) {
  // The row's height is fixed only when indicatorHeight is given; with null, the tallest tab
  // content decides it.
  Row(
    modifier = modifier
      .padding(horizontal = dimensionResource(R.dimen.grid_2), vertical = 0.dp)
      .fillMaxWidth()
      .then(indicatorHeight?.let { Modifier.height(it) }
        ?: Modifier),

    horizontalArrangement = horizontalArrangement,
    verticalAlignment = Alignment.CenterVertically
  ) {
    val color = MaterialTheme.colors.primary
    val strokeWidth = dimensionResource(id = R.dimen.stroke_thin)
    tabs.forEach { tabText ->
      val textRememberStore = remember(onClick, tabText) {
        { onClick(tabText) }
      }
      // weight(1f) splits the padded row width equally among all tabs, and fillMaxHeight lets each
      // tab's underline sit at the row's bottom.
      val expandedTabModifier = Modifier
        .fillMaxHeight()
        .weight(1f)
        .clickableWithoutIndication(onClick = textRememberStore)

      // A null selectedTab matches no tab, so none is underlined. If two tabs have the same text,
      // both are treated as selected.
      val underLineMod: Modifier =
        if (tabText == selectedTab)
          selectedTabModifier ?: Modifier.drawBehind {
            // Both ends use y = size.height, so the line spans the box's full width along its
            // bottom edge. The dp stroke width is converted to pixels inside the draw scope.
            drawLine(
              color = color,
              start = Offset(
                0f,
                size.height
              ), // Starting from the left bottom of the Box
              end = Offset(
                size.width,
                size.height
              ), // Ending at the right bottom of the Box
              strokeWidth = strokeWidth.toPx()
            )
          }
        else tabModifier ?: Modifier

      Box(
        modifier = expandedTabModifier
          .then(underLineMod),
        contentAlignment = Alignment.Center,
      ) {
        // Only a positive count adds a suffix. For example, 3 for "Inbox" gives "Inbox (3)", while
        // 0, a negative number or a missing key leaves the text unchanged.
        val suffixCount = suffixMap[tabText]
        val suffix = if (suffixCount != null && suffixCount > 0) " ($suffixCount)" else ""
        // Locale.ROOT keeps the uppercase result independent of the device locale, so "Inbox (3)"
        // becomes "INBOX (3)" before formatCase runs.
        val finalText = (tabText + suffix).uppercase(Locale.ROOT)

        // A null itemColor becomes Color.Unspecified, so Material Text falls back to the ambient
        // content colour.
        Text(
          text = finalText.formatCase(TextCase.TITLE),
          textAlign = TextAlign.Center,
          style = LocalTextStyle.current.copy(
            color = itemColor ?: Color.Unspecified,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
          )
        )
      }
    }
  }
}
