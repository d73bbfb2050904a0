/*
 * Draws a full-width title bar for a filter screen, with a left icon, a centred uppercase title
 * with an optional count, and a right text action. The icon, sizes, colours and title font come
 * from private helpers. Each helper reads the current brand from AppConfig every time it is
 * called. The bar holds no state: the caller decides what happens on a click through onLeftClick
 * and onRightClick.
 */
package filter.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.R
import app.ui.widget.AppConfig
import app.image.TextFormatter
import app.image.TextStyle
import brand2.Brand
import theme.clickableWithoutIndication

@Composable
fun FilterToolbar(
    title: String = "",
    count: Int = 0,
    rightText: String = "",
    isDefault: Boolean = false,
    isRightHighlighted: Boolean = true,
    onRightClick: () -> Unit = {},
    onLeftClick: () -> Unit = {}
) {
    val brand = getCurrentBrand()
    // A count of zero or below leaves the title bare; for example title "Size" with count 3
    // becomes "Size (3)" before uppercasing and formatting below.
    val titleWithCount = if (count > 0) "$title ($count)" else title

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_default)),
        contentAlignment = Alignment.TopStart
    ) {
        // isDefault takes priority over brand and shows the back arrow; otherwise only
        // BananaRepublic gets the left chevron and every other brand the menu icon. No content
        // description is set, and the click shows no indication.
        Icon(
            imageVector = when {
                isDefault -> Icons.AutoMirrored.Filled.ArrowBack
                brand == Brand.BananaRepublic -> Icons.AutoMirrored.Filled.KeyboardArrowLeft
                else -> Icons.Filled.Menu
            },
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickableWithoutIndication(onClick = { onLeftClick() }),
            tint = Color.Black
        )
        // Explicit color, size, weight, family and letter spacing here take precedence over the
        // matching values in titleLarge.
        Text(
            text = TextFormatter.format(titleWithCount.uppercase(), TextStyle.TITLE),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.font_title),
            fontSize = getTitleTextSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = getBrandIcon(),
            letterSpacing = 0.02.em,
            style = MaterialTheme.typography.titleLarge
        )
        // The same isRightHighlighted flag picks between the brand's active and disabled colour,
        // so the look stays in step with the click guard below.
        Text(
            text = rightText,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickableWithoutIndication(
                    // The right action only fires while it is highlighted
                    onClick = {
                        if (isRightHighlighted) {
                            onRightClick()
                        }
                    }
                ),
            color = if (isRightHighlighted) getRightTextColor() else getDisabledRightTextColor(),
            fontSize = getRightTextSize(),
            fontWeight = FontWeight(550),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Not cached, so every helper below makes its own lookup.
 */
private fun getCurrentBrand(): Brand = AppConfig.getInstance().getBrand()

@Composable
private fun getDisabledRightTextColor() = when (getCurrentBrand()) {
    Brand.GAP -> colorResource(id = R.color.font_title)
    Brand.OldNavy -> colorResource(id = R.color.primaryPadding)
    else -> colorResource(id = R.color.divider)
}

@Composable
private fun getRightTextColor() = when (getCurrentBrand()) {
    Brand.OldNavy -> MaterialTheme.colorScheme.primary
    else -> colorResource(id = R.color.font_title)
}

@Composable
private fun getRightTextSize() = when (getCurrentBrand()) {
    Brand.Athleta, Brand.GAP -> dimensionResource(id = R.dimen.text_size_default)
    Brand.BananaRepublic, Brand.OldNavy -> dimensionResource(id = R.dimen.text_size_large)
}.value.sp

@Composable
private fun getTitleTextSize() = when (getCurrentBrand()) {
    Brand.Athleta -> dimensionResource(id = R.dimen.text_size_xl2)
    Brand.BananaRepublic, Brand.OldNavy -> dimensionResource(id = R.dimen.text_size_xl1)
    Brand.GAP -> dimensionResource(id = R.dimen.text_size_default)
}.value.sp

// Font resource id of the title font for the current brand
private fun getBrandIconId() = when (getCurrentBrand()) {
    Brand.Athleta -> 2131296271
    Brand.BananaRepublic -> 2131296256
    Brand.GAP -> 2131296262
    Brand.OldNavy -> 2131296261
}

/**
 * A new FontFamily wrapping one Font is built every time the title composes.
 */
private fun getBrandIcon() = FontFamily(Font(getBrandIconId()))
