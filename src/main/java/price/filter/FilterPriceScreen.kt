/*
 * Renders a price-range filter: two price boxes with labels, a range slider stepped in whole
 * units, and value labels under the slider, all built from filter entries whose labels mark the
 * bounds and the current selection. FilterPriceScreen parses those entries into a range and an
 * incoming selection. It keeps a local copy of the selection that slider drags update and that is
 * reset whenever the incoming selection changes. Every change is reported to its caller as
 * truncated integers. Tapping a price box opens PriceSelectionDialog to edit one bound, while the
 * other bound is taken from the incoming selection. Shown prices are clamped into the range before
 * being formatted as whole-number currency.
 */
package price.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import theme.resolveColorAttribute
import app.ui.PriceFormatter
import app.util.formatCurrencyWholeNumber
import app.ui.widget.AppConfig
import brand2.Brand
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.rangeTo
import kotlin.text.toFloatOrNull

/**
 * Lays out the price boxes, the separator, the slider and the labels in one ConstraintLayout. The
 * min box's click invokes onDragStart and the max box's click invokes onDragEnd; FilterPriceScreen
 * uses these two callbacks to open the dialog for the minimum or the maximum.
 */
@Suppress("ComposableNaming", "detekt:UnusedParameter")
@Composable
private fun PriceDisplay(
    range: Pair<Float, Float>,
    selectedRange: Pair<Float, Float>,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit = {},
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {}
) {
    // Clamps the selection into the range before truncating, so a stale selection never shows
    // outside the bounds. For example, range 10..500 with selection 5..800 displays 10 and 500.
    val minPrice = maxOf(range.first, selectedRange.first).toInt()
    val maxPrice = minOf(range.second, selectedRange.second).toInt()
    val minPriceDescription = stringResource(
        id = R.string.content_description_min_price,
        minPrice.toString().formatCurrencyWholeNumber()
    )
    val maxPriceDescription = stringResource(
        id = R.string.content_description_max_price,
        maxPrice.toString().formatCurrencyWholeNumber()
    )

    // Horizontal placement is a chain: min box to separator to max box, spanning the parent. The
    // slider and the value labels then hang off the outer edges of the two boxes.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (minLabel, minPriceBox, maxLabel, maxPriceBox, separator, slider, minSliderLabel, maxSliderLabel) =
            createRefs()

        Box(
            modifier =
                Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.price_box_width),
                        height = dimensionResource(id = R.dimen.price_box_height)
                    )
                    .background(Color.White)
                    .border(
                        width = dimensionResource(id = R.dimen.price_box_border_width),
                        color = resolveColorAttribute(R.attr.priceBoxBorderColor)
                    )
                    .clickable(role = Role.Button) { onDragStart() }
                    .constrainAs(minPriceBox) {
                        start.linkTo(parent.start)
                        end.linkTo(separator.start)
                        // The 60dp top margin leaves space above the box for the min and max
                        // labels, which are constrained between the parent top and the box tops.
                        top.linkTo(parent.top, margin = 60.dp)
                    },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = minPrice.toString().formatCurrencyWholeNumber(),
                modifier = Modifier.semantics { this.contentDescription = minPriceDescription },
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The separator is vertically centred on the min box, and the max box aligns to the min
        // box, so the min box alone fixes the row's vertical position.
        Text(
            text = stringResource(id = R.string.price_range_separator),
            modifier = Modifier.constrainAs(separator) {
                start.linkTo(minPriceBox.end)
                end.linkTo(maxPriceBox.start)
                top.linkTo(minPriceBox.top)
                bottom.linkTo(minPriceBox.bottom)
            },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )

        Box(
            modifier =
                Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.price_box_width),
                        height = dimensionResource(id = R.dimen.price_box_height)
                    )
                    .background(Color.White)
                    .border(
                        width = 2.dp,
                        color = resolveColorAttribute(R.attr.priceBoxBorderColor)
                    )
                    .clickable(role = Role.Button) { onDragEnd() }
                    .constrainAs(maxPriceBox) {
                        start.linkTo(separator.end)
                        end.linkTo(parent.end)
                        top.linkTo(minPriceBox.top)
                        bottom.linkTo(minPriceBox.bottom)
                    },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = maxPrice.toString().formatCurrencyWholeNumber(),
                modifier = Modifier.semantics { this.contentDescription = maxPriceDescription },
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The slider spans from the min box's start to the max box's end because its width is
        // fillToConstraints. It takes the same clamped-versus-raw inputs that the boxes receive.
        PriceRangeSlider(
            modifier = Modifier.constrainAs(slider) {
                start.linkTo(minPriceBox.start)
                end.linkTo(maxPriceBox.end)
                width = Dimension.fillToConstraints
                top.linkTo(minPriceBox.bottom, margin = 24.dp)
            },
            onRangeChange = onRangeChange,
            range = range,
            selectedRange = selectedRange
        )

        // These labels repeat the box values under each slider end. clearAndSetSemantics removes
        // them from accessibility, so screen readers announce each price only once, through the
        // boxes and the thumbs.
        Text(
            text = maxPrice.toString().formatCurrencyWholeNumber(),
            modifier =
                Modifier
                    .constrainAs(maxSliderLabel) {
                        end.linkTo(slider.end)
                        top.linkTo(slider.bottom)
                    }
                    .clearAndSetSemantics {},
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            text = minPrice.toString().formatCurrencyWholeNumber(),
            modifier =
                Modifier
                    .constrainAs(minSliderLabel) {
                        start.linkTo(slider.start)
                        top.linkTo(slider.bottom)
                    }
                    .clearAndSetSemantics {},
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )

        // The label's spoken description comes from a separate string resource, so it can differ
        // from the visible text.
        val minLabelDescription = stringResource(id = R.string.content_description_min_label)
        Text(
            text = stringResource(id = R.string.price_range_slider_min_label),
            modifier =
                Modifier
                    .constrainAs(minLabel) {
                        start.linkTo(minPriceBox.start)
                        end.linkTo(minPriceBox.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(minPriceBox.top)
                    }
                    .semantics { this.contentDescription = minLabelDescription },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )

        val maxLabelDescription = stringResource(id = R.string.content_description_max_label)
        Text(
            text = stringResource(id = R.string.price_range_slider_max_label),
            modifier =
                Modifier
                    .constrainAs(maxLabel) {
                        start.linkTo(maxPriceBox.start)
                        end.linkTo(maxPriceBox.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(maxPriceBox.top)
                    }
                    .semantics { this.contentDescription = maxLabelDescription },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Reads the brand from the AppConfig singleton on each call. PriceSliderThumb calls it twice per
 * composition.
 */
private fun getBrand(): Brand = AppConfig.getInstance().brand

/**
 * Draws a 20dp thumb. When getBrand() equals the one checked constant, the thumb is a transparent
 * square; otherwise it is a filled circle in the headline colour. Both shapes get a 1dp border in
 * the thumb border colour.
 */
@Composable
private fun PriceSliderThumb(modifier: Modifier = Modifier) {
    val shape = if (getBrand() ==
        Brand.GAP
    ) {
        RectangleShape
    } else {
        CircleShape
    }
    val color = if (getBrand() == Brand.GAP) {
        Color.Transparent
    } else {
        resolveColorAttribute(R.attr.textColorHeadline)
    }
    Box(
        modifier = modifier
            .size(20.dp)
            .background(color = color, shape = shape)
            .border(1.dp, resolveColorAttribute(R.attr.thumbBorderColor), shape)
    )
}

/**
 * Wraps a Material3 RangeSlider with fixed colours, custom thumbs and spoken descriptions. Each
 * drag forwards the new range unchanged to onRangeChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PriceRangeSlider(
    modifier: Modifier = Modifier,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit = {},
    range: Pair<Float, Float>,
    selectedRange: Pair<Float, Float>
) {
    // Steps are the number of stops between the two ends, so a span minus one gives one stop per
    // whole unit. For example, range 10..50 has span 40, giving 39 steps and 41 positions: 10, 11,
    // and so on up to 50. FilterPriceScreen keeps the span at least 1, so this count is never
    // negative. A fractional span truncates, so 10.5 gives 9. A span too large for Int falls back
    // to a fixed count.
    val steps = ((range.second - range.first) - 1).let { if (it > Int.MAX_VALUE) 99 else it.toInt() }

    val minPrice = maxOf(selectedRange.first, range.first).toInt()
    val maxPrice = minOf(range.second, selectedRange.second).toInt()
    val contentDescription = stringResource(
        id = R.string.content_description_slider_range,
        minPrice.toString().formatCurrencyWholeNumber(),
        maxPrice.toString().formatCurrencyWholeNumber()
    )

    Box(modifier = modifier) {
        // The value passes the raw selection, not the clamped min and max. Keeping it within
        // valueRange is left to RangeSlider.
        RangeSlider(
            value = selectedRange.first..selectedRange.second,
            valueRange = range.first..range.second,
            colors = SliderColors(
                thumbColor = Color.White,
                activeTrackColor = resolveColorAttribute(R.attr.sliderActiveTrackColor),
                activeTickColor = Color.Unspecified,
                inactiveTrackColor = resolveColorAttribute(R.attr.sliderInactiveTrackColor),
                inactiveTickColor = Color.Unspecified,
                disabledThumbColor = Color.Transparent,
                disabledActiveTrackColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent,
                disabledInactiveTrackColor = Color.Transparent,
                disabledInactiveTickColor = Color.Transparent
            ),
            modifier = Modifier.semantics {
                // The whole slider announces both clamped bounds through one formatted
                // description, and each thumb announces its own bound.
                this.contentDescription = contentDescription
            },
            onValueChange = { range -> onRangeChange(range) },
            onValueChangeFinished = {},
            startThumb = {
                PriceSliderThumb(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            this.contentDescription = minPrice.toString().formatCurrencyWholeNumber()
                        }
                )
            },
            endThumb = {
                PriceSliderThumb(
                    modifier = Modifier
                        .semantics {
                            this.contentDescription = maxPrice.toString().formatCurrencyWholeNumber()
                        }
                )
            },
            steps = steps
        )
    }
}

/**
 * A public entry point that puts PriceDisplay in a full-width Column and passes every argument
 * through unchanged.
 */
@Suppress("detekt:UnusedParameter")
@Composable
fun FilterPrice(
    range: Pair<Float, Float>,
    selectedRange: Pair<Float, Float>,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit = {},
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        PriceDisplay(range, selectedRange, onRangeChange, onDragStart, onDragEnd)
    }
}

@Composable
fun FilterPriceScreen(prices: List<FilterEntryModel>, onRangeChange: (selectedMin: Int, selectedMax: Int) -> Unit) {
    // Labels match by substring, and the range bounds skip entries whose label contains
    // "SELECTED". A missing or unparsable minimum becomes whatever floatOrZero
    // returns for null.
    val min = PriceFormatter.floatOrZero(prices.find { "MIN" in it.label.orEmpty() && "SELECTED" !in it.label.orEmpty() }?.value?.toFloatOrNull())
    // A missing or unparsable maximum defaults to one above the minimum.
    val max = prices.find { "MAX" in it.label.orEmpty() && "SELECTED" !in it.label.orEmpty() }?.value?.toFloatOrNull() ?: (min + 1)
    // A missing selected bound falls back to the matching range bound, so with no selection
    // entries the whole range is selected.
    val minSelected = prices.find { "MIN_SELECTED" in it.label.orEmpty() }?.value?.toFloatOrNull() ?: min
    val maxSelected = prices.find { "MAX_SELECTED" in it.label.orEmpty() }?.value?.toFloatOrNull() ?: max
    // The upper bound is forced to be at least min + 1, so the slider always has a span of at
    // least 1. For example, min 100 with max 80 gives the range 100 to 101.
    val priceRange = min to max.coerceAtLeast(min + 1)

    val selectedPriceRange = Pair(minSelected, maxSelected)
    // showMinThumb being true shows the dialog. showMaxThumb chooses which bound it edits: true
    // edits the minimum, false edits the maximum.
    val showMinThumb = remember { mutableStateOf(false) }
    val showMaxThumb = remember { mutableStateOf(true) }
    // remember keeps this only from the first composition. Without the LaunchedEffect below, new
    // entries passed in later would not move the slider.
    val selectedRange = remember { mutableStateOf(Pair(minSelected, maxSelected)) }

    // The effect is keyed on the incoming Pair, which compares by value. It reruns, and overwrites
    // any local drag state, only when the parsed selection actually changes.
    LaunchedEffect(selectedPriceRange) {
        selectedRange.value = selectedPriceRange
    }
    // A slider drag updates the local state so the thumbs move at once, then reports the bounds
    // truncated toward zero. For example, 12.7..99.2 is reported as 12 and 99.
    FilterPrice(priceRange, selectedRange.value, { range ->
        selectedRange.value = Pair(range.start, range.endInclusive)
        onRangeChange(range.start.toInt(), range.endInclusive.toInt())
    }, {
        // Tapping the min box opens the dialog in minimum-editing mode.
        showMinThumb.value = true
        showMaxThumb.value = true
    }, {
        // Tapping the max box opens the dialog in maximum-editing mode.
        showMinThumb.value = true
        showMaxThumb.value = false
    })

    if (showMinThumb.value) {
        // The dialog's allowed values run from the range bound being edited to the other bound of
        // the incoming selection clamped to the range, not the local drag state.
        val minRange = if (showMaxThumb.value) {
            // When editing the minimum, choices run from the range start to the clamped selected
            // maximum. For example, range 0..500 with selection 50..300 allows 0..300.
            priceRange.first..minOf(priceRange.second, selectedPriceRange.second)
        } else {
            maxOf(priceRange.first, selectedPriceRange.first)..priceRange.second
        }
        // The arguments are, in order: a dismiss callback that hides the dialog, the mode flag,
        // the allowed values, and a starting price. The starting price is the clamped current
        // value of the bound being edited, such as 50 in the example above.
        PriceSelectionDialog(
            {
                showMinThumb.value = false
            },
            showMaxThumb.value,
            minRange,
            (if (showMaxThumb.value) maxOf(priceRange.first, selectedPriceRange.first) else minOf(priceRange.second, selectedPriceRange.second)).toInt()
        ) { price ->
            val upperBound = minOf(selectedPriceRange.second, priceRange.second)
            // On confirm, only the edited bound takes the chosen price, and the other bound is the
            // clamped incoming one. For example, with range 0..500, selection 50..300 and the
            // minimum being edited, picking 120 sets the local state to 120 to 300.
            val lowerBound = maxOf(selectedPriceRange.first, priceRange.first)
            selectedRange.value = if (showMaxThumb.value) {
                price.toFloat() to upperBound
            } else {
                lowerBound to price.toFloat()
            }
            // The same pair is reported upward, with the kept bound truncated to Int, so in the
            // example above onRangeChange receives 120 and 300.
            if (showMaxThumb.value) {
                onRangeChange(price, upperBound.toInt())
            } else {
                onRangeChange(lowerBound.toInt(), price)
            }
        }
    }
}
