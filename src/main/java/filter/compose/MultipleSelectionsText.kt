/*
 * Shows the unsupported-filter-rule message as full-width, padded black text at the brand's
 * small-note size, aligned according to the running app's brand.
 */
package filter.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import theme.getFontFamilyFromAttr
import theme.getFontSizeFromAttr

@Composable
fun MultipleSelectionsText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.unsupported_filter_rule_message),
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.spacing32)),
        textAlign = if (currentBrand() == Brand.GAP) TextAlign.Start else TextAlign.Center,
        style = LocalTextStyle.current.copy(
            color = Color.Black,
            fontSize = getFontSizeFromAttr(R.attr.brand_small_note_text_font_size),
            fontFamily = getFontFamilyFromAttr(R.attr.brand_font_family_button),
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Reads the brand from the AppConfig singleton on each call.
 */
private fun currentBrand(): Brand = AppConfig.getInstance().brand
