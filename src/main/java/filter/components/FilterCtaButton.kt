/*
 * Draws a full-width filter call-to-action button: with a count of zero it reads as clear-all,
 * otherwise it shows a plural item-count label. The count, brand and selection state choose the
 * label, its accessibility description, the button's corner shape and the text color, while the
 * click handler is passed straight to the Button. fontDimensionResource turns a dimension resource
 * into sp for the label's line height.
 */
package filter.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import brand2.Brand
import com.valvirex.bronga.R

@Composable
fun FilterCtaButton(
    count: Int = 0,
    brand: Brand = Brand.GAP,
    isSelected: Boolean = false,
    onClick: () -> Unit = { } // if count == 0 then cta = Clear All
) {
    // Count 0 picks the clear-all string; any other count picks the plural form, with the count
    // passed both to choose the form and as its format argument, so 3 yields the plural text
    // filled with 3.
    val text = if (count == 0) stringResource(id = R.string.navigation_content_description_clear_all)
    else pluralStringResource(id = R.plurals.filter_drawer_show_items, count, count)

    // In the clear-all case the label itself is read out; otherwise the label is inserted into the
    // accessibility cancel string.
    val contentDescription = if (count == 0) text
    else stringResource(id = R.string.accessibility_filter_cancel_content_description, text)

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.medium),
                vertical = dimensionResource(id = R.dimen.small)
            ),
        contentAlignment = Alignment.Center
    ) {
        Button(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.extra_small))
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colors.primary,
                    shape = if (isSelected.not() && brand == Brand.OldNavy) {
                        // Rounded corners apply only to an unselected Old Navy button, using the
                        // stroke-width dimension as the radius.
                        RoundedCornerShape(dimensionResource(id = R.dimen.filter_cta_button_stroke_width))
                    } else {
                        // Every other brand and selection combination gets square corners.
                        RectangleShape
                    }
                ),
            onClick = onClick
        ) {
            // Clear-all text turns accentGreen for every brand except GAP; all other cases leave
            // the color Unspecified, so the button style decides.
            Text(
                text = text,
                modifier = Modifier.semantics { this.contentDescription = contentDescription },
                color = if (count == 0 && brand != Brand.GAP) colorResource(id = R.color.accentGreen)
                else Color.Unspecified,
                lineHeight = fontDimensionResource(id = R.dimen.text_size_250),
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Reads a dimension resource and returns its value in sp.
 */
@Composable
fun fontDimensionResource(id: Int): TextUnit = dimensionResource(id = id).value.sp
