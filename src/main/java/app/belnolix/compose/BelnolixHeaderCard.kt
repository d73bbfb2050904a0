/*
 * Shows a header's title and subtitle stacked at the top-start of a full-width, padded column. The
 * title takes its size from a dimension resource and its font from a theme attribute resolved
 * through the context. The subtitle takes both its size and its font from the brand composition
 * locals.
 */
package app.belnolix.compose

import com.valvirex.bronga.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import carousel.CarouselItemFactory
import theme.LocalBrandFontFamilies
import theme.LocalBrandTextSizes
import theme.getThemeTextStyle

@Composable
fun BelnolixHeaderCard(
    header: CarouselItemFactory.Header,
    modifier: Modifier = Modifier
) {
    // The context is used only to resolve the title's font family from a theme attribute.
    val context = LocalContext.current
    // The end and bottom edges both reuse the vertical spacing value read below.
    val startPadding = dimensionResource(R.dimen.default_start_padding)
    val topPadding = dimensionResource(id = R.dimen.top_card_padding)
    val verticalSpace = dimensionResource(R.dimen.default_vertical_padding)

    // Width is applied before padding, so the padding sits inside the full-width card and shrinks the
    // text area instead of growing the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = startPadding,
                top = topPadding,
                end = verticalSpace,
                bottom = verticalSpace
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title size reuses the raw number of a dimension resource as sp, so a 20dp resource
        // gives 20.sp, which follows the user's font scale rather than screen density.
        Text(
            text = header.title,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = dimensionResource(R.dimen.defualt_title_text_size).value.sp,
                fontFamily = context.getThemeTextStyle(R.attr.defaultTitleFamily)
            )
        )

        // Half the default vertical padding, applied as top padding, sets the subtitle apart from
        // the title.
        Text(
            text = header.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.default_vertical_padding_half)),
            style = TextStyle(
                fontSize = LocalBrandTextSizes.current.bodyTextSize,
                fontFamily = LocalBrandFontFamilies.current.bodyFontFamily
            )
        )
    }
}
