/*
 * Renders one color filter entry as a row with a tappable swatch and its label, and draws the
 * swatch itself. FilterColorItem builds a SwatchColor from the entry: a parsed hex color when one
 * is given, otherwise a drawable chosen from the label and the current brand. A tap hands the
 * caller a copy of the entry with isSelected flipped, and the swatch only shows the change once
 * the caller passes that entry back. FilterColorSwatch reads the configured brand to pick the
 * shape, border width and color, and whether to draw a checkmark.
 */
package filter.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import app.price.parseColor
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import theme.dimensionAttribute
import theme.fontFamilyAttribute
import theme.textSizeAttribute
import theme.withContentDescription

@Composable
fun FilterColorItem(
    filter: FilterEntryModel,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: (FilterEntryModel) -> Unit
) {
    // Only the swatch is clickable. This row modifier adds width, vertical padding and the content
    // description, so taps on the label do nothing.
    val clickModifier = modifier
        .fillMaxWidth()
        .padding(vertical = dimensionResource(2131166696))
        .withContentDescription(contentDescription)
    Row(
        modifier = clickModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-null hex wins even when a label exists. With a null hex, label "Gold" maps to the
        // brand's gold drawable, while "Red" or a null label falls through to the black drawable.
        val swatch = filter.hex?.let {
            SwatchColor.Hex(parseColor(it))
        } ?: SwatchColor.Drawable(labelToDrawableRes(filter.label))
        // Keyed on filter and onClick, so the click lambda is rebuilt whenever either one changes
        // and never toggles an outdated entry.
        val onClickLambda = remember(filter, onClick) {
            {
                toggleSelected(filter, onClick)
            }
        }

        FilterColorSwatch(
            color = swatch,
            modifier = Modifier.clickable(onClick = onClickLambda),
            selected = filter.isSelected
        )
        Spacer(modifier = Modifier.width(dimensionResource(2131166706)))
        // A null label shows as empty text.
        Text(
            text = filter.label ?: "",
            color = Color.Black,
            fontSize = textSizeAttribute(R.attr.colorFilterLabelTextSize),
            fontFamily = fontFamilyAttribute(R.attr.colorFilterLabelFontFamily)
        )
    }
}

/**
 * The caller receives a copy with isSelected inverted. This code does not change the passed model
 * itself.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun toggleSelected(
    model: FilterEntryModel,
    onClick: (FilterEntryModel) -> Unit
) = onClick(model.copy(isSelected = model.isSelected.not()))

@Composable
fun FilterColorSwatch(
    color: SwatchColor,
    modifier: Modifier = Modifier,
    selected: Boolean = false
) {
    // One brand gets its own border width, a theme-primary selected border and a circle. All other
    // brands get the theme-attribute width, a black border and a rectangle.
    val borderWidth = when (getCurrentBrand()) {
        Brand.OldNavy -> dimensionResource(2131167016)
        else -> dimensionAttribute(R.attr.colorSwatchBorderWidth)
    }
    val selectedBorderColor = if (getCurrentBrand() == Brand.OldNavy) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.Black
    }
    val shape = when (getCurrentBrand()) {
        Brand.OldNavy -> CircleShape
        else -> RectangleShape
    }

    // The outer border is always drawn at the same width. Only its color changes, and it is
    // transparent when the swatch is not selected.
    Box(
        modifier = modifier
            .wrapContentSize()
            .border(borderWidth, if (selected) selectedBorderColor else Color.Transparent, shape)
    ) {
        // White swatches get a visible outline so they stand out from the background.
        val hexColor = (color as? SwatchColor.Hex)?.value
        val isWhite = hexColor == Color.White
        // Padding comes after size, so the painted area is the swatch size minus the padding on
        // each side. Clip, outline and background all use the same shape.
        Box(
            modifier = Modifier
                .size(dimensionResource(2131165537))
                .padding(dimensionResource(2131166709))
                .clip(shape)
                .border(
                    dimensionResource(2131167012),
                    if (isWhite) colorResource(2131099942) else Color.Transparent,
                    shape
                )
                .background((color as? SwatchColor.Hex)?.value ?: Color.Transparent, shape)
        ) {
            // If the drawable id resolves to null, the swatch stays transparent instead of
            // failing.
            if (color is SwatchColor.Drawable) {
                val drawable = ContextCompat.getDrawable(LocalContext.current, color.id)
                if (drawable != null) {
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        drawDrawable(drawable)
                    }
                }
            }
        }
        // Selection checkmark, shifted toward the top end corner of the swatch.
        if (selected && getCurrentBrand() != Brand.GAP) {
            val offsetX = dimensionResource(2131165453)
            // For most brands y is the negative of x, so the checkmark moves up and to the right
            // by the same distance. One brand uses its own y dimension.
            val offsetY = if (getCurrentBrand() == Brand.OldNavy) {
                dimensionResource(2131165442)
            } else {
                -offsetX
            }
            // The checkmark is the same size as the swatch, aligned to the top end, then shifted
            // by the offsets above.
            Image(
                painter = painterResource(2131231434),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(2131165537))
                    .offset(offsetX, offsetY),
                alignment = Alignment.TopEnd,
                contentScale = ContentScale.Fit
            )
        }
    }
}

private fun DrawScope.drawDrawable(drawable: Drawable) {
    // Bounds follow the canvas size on each draw. Fractional pixel sizes are truncated, so 40.7
    // becomes 40.
    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
    drawIntoCanvas {
        drawable.draw(it.nativeCanvas)
    }
}

@Suppress("NOTHING_TO_INLINE")
private fun labelToDrawableRes(label: String?) = when (label) {
    "Gold" -> if (getCurrentBrand() == Brand.OldNavy) {
        R.drawable.ic_filter_old_navy_gold_swatch
    } else {
        R.drawable.ic_filter_gap_gold_swatch
    }
    "Multi" -> if (getCurrentBrand() == Brand.OldNavy) {
        R.drawable.ic_filter_old_navy_multi_swatch
    } else {
        R.drawable.ic_filter_gap_multi_swatch
    }
    else -> if (getCurrentBrand() == Brand.OldNavy) {
        R.drawable.ic_filter_old_navy_black_swatch
    } else {
        R.drawable.ic_filter_gap_black_swatch
    }
}

/**
 * Reads the configured brand from the AppConfig singleton on every call, with no caching here.
 */
private fun getCurrentBrand(): Brand = AppConfig.BrandConfigCompanion.getInstance().getBrand()
