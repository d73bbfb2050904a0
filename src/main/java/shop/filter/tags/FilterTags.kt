/*
 * Stateless Compose functions that draw the chips of a shop filter bar: a reset label, unselected
 * department chips in a plain and a brand-styled variant, and several selected-chip styles that
 * pair the label with a cancel or remove icon. None of them takes a click callback. Callers pass a
 * Modifier, and where it lands differs: on unselected chips it wraps the bordered text, on
 * selected chips it wraps only the icon circle. Colors, fonts and sizes come from theme attributes
 * through resolveColorAttribute and ComposeAttributesResolver. Brand-specific styling reads the
 * BrandConfig singleton through currentBrand.
 */
package shop.filter.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.config.BrandConfig
import app.image.TextStyle
import app.image.TextFormatter
import brand2.Brand
import theme.resolveColorAttribute
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import theme.ComposeAttributesResolver

/**
 * Text only, with no modifier parameter. The end padding uses xx_much while the other three sides
 * use the page margin.
 */
@Composable
fun ItemClearAllTag() {
    Text(
        text= stringResource(R.string.reset),
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.page_margin_horizontal),
                top = dimensionResource(R.dimen.page_margin_horizontal),
                end = dimensionResource(R.dimen.xx_much),
                bottom = dimensionResource(R.dimen.page_margin_horizontal)
            ),
        color = resolveColorAttribute(R.attr.colorDefaultText),
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
fun ItemDepartmentDarkFilterTag(
    modifier: Modifier = Modifier,
    label: String = ""
){
    // The outer padded Box spaces neighbouring chips. The caller's modifier is applied inside it,
    // so that spacing stays outside anything the caller adds.
    Box(modifier = Modifier.padding(dimensionResource(R.dimen.medium_minus)), contentAlignment= Alignment.Center){

        // The caller's modifier comes first inside then, ahead of the fixed height and the border,
        // so a caller-supplied size or click area includes the border. The horizontal padding is
        // added after the border, so it sits between the border and the text.
        Text(
            text = label,
            modifier = Modifier
                .then(
                    modifier
                        .height(33.dp)
                        .border(
                            width = dimensionResource(R.dimen.dimen_1dp),
                            color = resolveColorAttribute(R.attr.colorSecondaryLighterBackground),
                            shape = RectangleShape
                        )

                )
                .padding(
                    horizontal = dimensionResource(R.dimen.page_margin_horizontal)
                ),
            color = colorResource(R.color.white),
            fontSize = ComposeAttributesResolver.getFontSizeFromAttr(R.attr.labelLFontSizeS),
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.labelRegularFontFamily),
            textAlign = TextAlign.Center,
            lineHeight = 33.dp.value.sp
        )
    }
}
@Composable
fun ItemDepartmentFilterTag(
    modifier: Modifier = Modifier,
    label: String = ""
){
    // Same layout as the dark variant, but border width, border color, corner shape and text color
    // are each picked per brand below.
    Box(modifier = Modifier.padding(dimensionResource(R.dimen.medium_minus)), contentAlignment= Alignment.Center){
        // Each of the four branches calls currentBrand again, so each read goes to the singleton.
        // GAP gets the wider default_spacing border and every other brand gets 1dp.
        val borderWidth = if (currentBrand() == Brand.GAP){
            dimensionResource(R.dimen.default_spacing)
        }else {
            dimensionResource(R.dimen.dimen_1dp)
        }
        // Only OldNavy uses the on-sale border attribute.
        val borderColor = if (currentBrand() == Brand.OldNavy){
            resolveColorAttribute(R.attr.filterTagBorderColorOnSale)
        }else {
            resolveColorAttribute(R.attr.colorSecondaryLighterBackground)
        }
        // OldNavy gets corners rounded by 4.dp. Every other brand gets radius 0, which draws a
        // square-cornered rectangle.
        val borderShape = RoundedCornerShape((if (currentBrand() == Brand.OldNavy) 4 else 0).dp)
        // OldNavy and BananaRepublic have their own colors. All remaining brands, including GAP,
        // fall to the else branch.
        val textColor = when(currentBrand()){
            Brand.OldNavy -> colorResource(R.color.filter_tag_text)
            Brand.BananaRepublic -> colorResource(R.color.white)
            else -> colorResource(R.color.secondary_lighter_text)
        }

        Text(
            text = label,
            modifier = Modifier
                .then(
                    modifier
                        .height(33.dp)
                        .border(
                            width = borderWidth,
                            color = borderColor,
                            shape = borderShape
                        )

                )
                .padding(
                    horizontal = dimensionResource(R.dimen.page_margin_horizontal)
                ),
            color = textColor,
            fontSize = ComposeAttributesResolver.getFontSizeFromAttr(R.attr.labelLFontSizeS),
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.labelRegularFontFamily),
            textAlign = TextAlign.Center,
            lineHeight = 33.dp.value.sp
        )
    }
}
@Composable
fun ItemDepartmentSelectedFilterTag(
    modifier: Modifier = Modifier,
    label: String = "",
){
    // The border and the label (fontColor below) both use the theme's primary color. The corner
    // radius comes from a theme attribute instead of being fixed.
    val borderWidth = dimensionResource(R.dimen.dimen_1dp)
    val borderShape = RoundedCornerShape(ComposeAttributesResolver.getDimenFromAttr(R.attr.filterTagCornerRadius))
    val borderColor = MaterialTheme.colors.primary
    Row (
        modifier = Modifier
            .border(width = borderWidth, color = borderColor, shape = borderShape)
            .height(33.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        val fontColor = MaterialTheme.colors.primary
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.page_margin_horizontal)
                ),
            text = label,
            color = fontColor,
            fontSize = ComposeAttributesResolver.getFontSizeFromAttr(R.attr.filterTagFontSize),
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.specialMonoFontFamily),
            letterSpacing = 0.01.em
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.medium_minus)))
        // The caller's modifier is applied only to this icon circle, not to the Row. Padding comes
        // first, so the 23.dp circle is drawn inside the xx_much margin.
        Box(modifier = modifier
            .padding(dimensionResource(R.dimen.xx_much))
            .background(resolveColorAttribute(R.attr.filterTagIconBackgroundColor), CircleShape)
            .size(23.dp), contentAlignment= Alignment.CenterStart){
            // A 5.dp icon inside a 23.dp circle. CenterStart pins it to the circle's left edge at
            // mid height.
            Icon(
                modifier = Modifier.size(5.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_cancel),
                tint = Color.Black,
                contentDescription = stringResource(R.string.close)
            )
        }
    }
}

@Composable
fun ItemSelectedDarkFilterTag(
    modifier: Modifier = Modifier,
    label: String = ""
){
    // The border and the background use the same color attribute, so the border blends into the
    // fill. The text is bold white.
    Row (
        modifier = Modifier
            .border(
                width = dimensionResource(R.dimen.dimen_1dp),
                color = resolveColorAttribute(R.attr.colorSecondaryLighterText),
                shape = RectangleShape
            )
            .height(33.dp)
            .background(resolveColorAttribute(R.attr.colorSecondaryLighterText)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.medium)
                ),
            text = label,
            color = colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.text_medium).value.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.labelRegularFontFamily)
        )
        // The caller's modifier goes on this icon box only. This box has no padding or circular
        // background, unlike the light selected chips.
        Box(modifier = modifier
            .size(23.dp), contentAlignment= Alignment.CenterStart){
            Icon(
                modifier = Modifier.size(5.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_cancel),
                tint = Color.Black,
                contentDescription = stringResource(R.string.close)
            )
        }

        // The trailing gap after the icon. In this Row the icon comes directly after the text,
        // with no spacer between them.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small)))
    }
}


@Composable
fun ItemDepartmentSelectedDarkFilterTag(
    modifier: Modifier = Modifier,
    label: String = "",
){
    // A black fill with a black border, white text and a white 15.dp icon, which is larger than
    // the 5.dp icons on the other selected chips.
    Row (
        modifier = Modifier
            .border(width = dimensionResource(R.dimen.dimen_1dp), color = Color.Black, shape = RectangleShape)
            .height(33.dp)
            .background(Color.Black),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.medium)
                ),
            text = label,
            color = Color.White,
            fontSize = dimensionResource(R.dimen.text_medium).value.sp,
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.specialMonoFontFamily),
            letterSpacing = 0.01.em
        )
        // As in the other selected chips, the caller's modifier applies only to the icon box.
        Box(modifier = modifier
            .size(23.dp), contentAlignment= Alignment.CenterStart){
            Icon(
                modifier = Modifier.size(15.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_cancel),
                tint = Color.White,
                contentDescription = stringResource(R.string.close)
            )
        }

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small)))
    }
}

/**
 * key defaults to CLEAR_ALL, so a caller that passes no key gets the label shown unchanged.
 */
@Composable
fun ItemSelectedFilterTag(
    modifier: Modifier = Modifier,
    label: String = "",
    key: FilterKey = FilterKey.CLEAR_ALL
){
    Row (
        modifier = Modifier
            .border(
                width = dimensionResource(R.dimen.dimen_1dp),
                color = Color(0xFFCCCCCC),
                shape = RoundedCornerShape(ComposeAttributesResolver.getDimenFromAttr(R.attr.filterTagCornerRadius))
            )
            .height(33.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Only REVIEWSCORE reformats the label. Every other key shows it as given.
        val checkedText = if(key == FilterKey.REVIEWSCORE) label.formatReviewScoreLabel() else label
        // Despite its name, this value is used as the text color.
        val bgColor = colorResource(R.color.secondary_lighter_text)
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_spacinglArg),
                    end = dimensionResource(R.dimen.page_margin_horizontal)
                ),
            text = checkedText,
            color = bgColor,
            fontSize = ComposeAttributesResolver.getFontSizeFromAttr(R.attr.filterTagFontSize),
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.specialMonoFontFamily),
            letterSpacing = 0.01.em
        )
        Box(modifier = modifier
            .padding(dimensionResource(R.dimen.xx_much))
            .background(resolveColorAttribute(R.attr.filterTagIconBackgroundColor), CircleShape)
            .size(23.dp), contentAlignment= Alignment.CenterStart){
            // Color.Unspecified leaves the ic_remove drawable's own colors untouched instead of
            // tinting it.
            Icon(
                modifier = Modifier.size(5.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_remove),
                tint = Color.Unspecified,
                contentDescription = stringResource(R.string.close)
            )
        }
    }
}

/**
 * Not remembered, so each call during composition reads whatever brand the singleton holds at that
 * moment.
 */
private fun currentBrand(): Brand = BrandConfig.getInstance().getBrand()

// Turns a score label such as "4" into "4 stars" in title case.
private fun String.formatReviewScoreLabel():String{
    // The suffix is inserted at index 1, after the first character only, so the label is expected
    // to be one character long. For "4", the builder becomes "4 stars". A longer label gets the
    // suffix in the middle, and an empty label makes insert throw StringIndexOutOfBoundsException
    // because the offset exceeds the length.
    val review =  StringBuilder(this).apply {
        insert(1," stars")
    }
    // The final capitalisation is left to TextFormatter with the TITLE style.
    return TextFormatter.format(review.toString(), TextStyle.TITLE)
}
