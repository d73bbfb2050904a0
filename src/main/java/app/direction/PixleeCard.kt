/*
 * Renders a square image card with tappable hotspot markers, a caption below it, and at most one
 * product tooltip open at a time. PixleeCard keeps the open hotspot's index as state, each
 * CardHotspot reports its own index when tapped, and the card toggles that state. For the open
 * hotspot, tooltipLayoutFor tests each Direction with fitsInDirection, using sizes from
 * TooltipSizes. tooltipAnchorOffset then turns the chosen direction into the x and y offset passed
 * to TooltipPlacement, all in dp within the card's square overlay.
 */
package app.direction

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.PixleeCardModel
import result.ApiError
import result.Result
import brand.BrandColors
import app.image.SizeConverter
import coil.compose.AsyncImage
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import kotlinx.coroutines.flow.Flow

@Composable
fun CardHotspot(
    index: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    onHotspotClicked: (Int) -> Unit
) {

    val animationDuration = 350

    // Passing this source together with a null indication makes taps on the marker show no ripple
    // or press highlight.
    val buttonState =
        remember { MutableInteractionSource() }

    // The marker turns to -45 degrees while selected and back to 0 when not, animating over
    // animationDuration milliseconds; the current value feeds the rotate modifier below.
    val degrees =
        animateFloatAsState(
            targetValue = if(selected) -45f else 0f,
            animationSpec =
            tween(
                durationMillis = animationDuration
            )
        )

    // RoundedCornerShape(50) is a 50 percent corner radius, so the white 24dp box is a circle. The
    // 24dp size matches the 24 that the placement code below adds to a hotspot's position to reach
    // the marker's far edge.
    Box(
        modifier =
        modifier
            .background(Color.White, RoundedCornerShape(50))
            .size(24.dp)
            .clickable(
                interactionSource =
                buttonState,
                indication =
                null,
                onClick = {
                    onHotspotClicked(index)
                }
            )
            .rotate(degrees.value),
        contentAlignment =
        Alignment.Center
    ) {
        Icon(
            Icons.Default.ArrowDropDown,
            "Tooltip arrow", Modifier.size(14.dp)
        )
    }
}

@Composable
fun PixleeCard(
    model: PixleeCardModel,
    selected: Boolean = false,
    onTooltipClick:
        (String) -> Unit = {},
    onTooltipLoad: (Int, Int, String) -> Flow<Result<ProductDetailModel, ApiError>>?
) {
    // The value -1 means no hotspot is open. Because only one index is held, at most one tooltip
    // shows at a time.
    val selectedHotspotIndex =
        remember {
            mutableStateOf(-1)
        }

    val stateList =
        remember { mutableStateListOf<Any>() }

    // A selected card is 343dp square instead of 315dp, and this one value sizes the image, the
    // hotspot overlay and the caption width.
    val rotationHeightWidth =
        if (selected) {
            343
        } else {
            315
        }

    Column(
        modifier =
        Modifier
            .fillMaxWidth(),
        verticalArrangement =
        Arrangement.Top,
        horizontalAlignment =
        Alignment.CenterHorizontally
    ) {
        Box(
            modifier =
            Modifier
                .size(
                    rotationHeightWidth
                        .dp
                ),
            contentAlignment =
            Alignment.Center
        ) {
            AsyncImage(
                model.imageUrl,
                "Content description",
                Modifier.size(rotationHeightWidth.dp),
                contentScale = ContentScale.Crop
            )
            // maxWidth and maxHeight here equal the square's side. For example, a hotspot with
            // xFraction 0.5 on an unselected card sits 157.5dp from the left edge.
            BoxWithConstraints(
                Modifier
                    .size(
                        rotationHeightWidth
                            .dp
                    )
            ) {
                // Hotspots with a null image are skipped, but index still counts every entry, so
                // it matches the index used by the tooltip pass. Tapping the open hotspot sets -1
                // and closes it, while tapping another one opens that hotspot instead.
                model.hotspots.forEachIndexed { index, hotspot ->
                    hotspot.image?.let {
                        CardHotspot(
                            index,
                            modifier = Modifier.offset(
                                maxWidth * hotspot.xFraction,
                                maxHeight * hotspot.yFraction
                            ),
                            index == selectedHotspotIndex.value
                        ) { hotspotIndex ->
                            selectedHotspotIndex.value =
                                if (hotspotIndex == selectedHotspotIndex.value) -1 else hotspotIndex
                        }
                    }
                }
                // Tooltips are laid out in a separate pass after all markers, so the open tooltip
                // comes later in the Box and draws over every marker.
                model.hotspots.forEachIndexed { index, hotspot ->
                    hotspot.image?.let {
                        if (index == selectedHotspotIndex.value) {
                            // Returns the direction first, then the x and y offsets, which are
                            // used below as first, second and third.
                            val tooltip = tooltipLayoutFor(
                                maxWidth, maxHeight,
                                maxWidth * hotspot.xFraction,
                                maxHeight * hotspot.yFraction,
                                it.hasImage(), it.hasLongTitle()
                            )
                            TooltipPlacement(
                                direction = tooltip.first,
                                modifier = Modifier.offset(tooltip.second, tooltip.third),
                                onTooltipClick = onTooltipClick,
                                tooltipRowData = it
                            )
                        }
                    }
                }
            }
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(
                    8.dp
                )
        )
        Text(
            model.caption,
            modifier =
            Modifier
                .width(
                    rotationHeightWidth.dp
                )
                .wrapContentHeight(),
            color =
            BrandColors.swatchColor,
            fontSize =
            captionTextSize().sp,
            overflow =
            TextOverflow.Ellipsis,
            maxLines =
            3,
            style =
            MaterialTheme.typography.body1
        )
    }
}

@Composable
private fun captionTextSize(): Int {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    return when {
        screenWidth < 400 -> 14
        screenWidth < 550 -> 14
        else -> 14
    }
}
/**
 * The 24 is the marker's size in dp. These values are computed once, when the file's properties
 * are initialized, from arrowWidth and arrowHeight.
 */
private val tooltipOffsetX = 24 - arrowWidth()
private val tooltipOffsetY = 24 - arrowHeight()

// Picks the first direction in which the tooltip fits (LEFT if none) and its offset from the hotspot.
private fun tooltipLayoutFor(
    windowWidth: Dp, windowHeight: Dp,
    hotspotX: Dp, hotspotY: Dp,
    hasImage: Boolean, titleIsLong: Boolean
): Triple<Direction, Dp, Dp> {
    // Every direction is measured before firstOrNull runs, so the order of Direction.values() sets
    // the preference. Each tooltip dimension is the span between its bounds; for example, height
    // bounds of (10, 90) give 80.
    val direction = Direction.values().toList().map {
        // The third argument is true when the title is not long.
        val heightBounds = TooltipSizes.tooltipHeightBounds(it, hasImage, !titleIsLong)
        val widthBounds = TooltipSizes.tooltipWidthBounds(it, hasImage)
        val paddedDimensions = Pair(
            heightBounds.second - heightBounds.first,
            widthBounds.second - widthBounds.first
        )
        it to fitsInDirection(windowWidth, windowHeight, hotspotX, hotspotY, paddedDimensions, it)
    }.firstOrNull { it.second }?.first ?: Direction.LEFT
    val offset = tooltipAnchorOffset(hotspotX, hotspotY, direction)
    return Triple(direction, offset.first, offset.second)
}

// tooltipDimensions holds the tooltip's height first and its width second.
private fun fitsInDirection(
    windowWidth: Dp, windowHeight: Dp,
    hotspotX: Dp, hotspotY: Dp, tooltipDimensions: Pair<Int, Int>, direction: Direction
): Boolean {
    val tooltipHeight = tooltipDimensions.first
    val tooltipWidth = tooltipDimensions.second
    // Each case keeps a 4dp margin from the overlay's edges. LEFT and RIGHT put the tooltip beside
    // the marker and check vertically that it stays inside; UP and DOWN mirror this with the
    // tooltip below or above the marker and horizontal checks.
    return when (direction) {
        Direction.LEFT -> {
            // Example: with a 315dp window, a hotspot at x 120 and a width of 150 give 120 + 24 +
            // 150 = 294, which is within 311. At y 100 with a height of 80, 204 < 311 and 100 + 24
            // - 80 = 44 > 4, so LEFT fits.
            hotspotX + 24.dp + tooltipWidth.dp <= windowWidth - 4.dp
                    && (tooltipHeight + 24).dp + hotspotY < windowHeight - 4.dp
                    && hotspotY + (24 - tooltipHeight).dp > 4.dp
        }
        Direction.RIGHT -> {
            // Here the tooltip sits left of the marker, so only the space between the left margin
            // and hotspotX counts.
            hotspotX - tooltipWidth.dp >= 4.dp
                    && (tooltipHeight + 24).dp + hotspotY < windowHeight - 4.dp
                    && hotspotY + (24 - tooltipHeight).dp > 4.dp
        }
        Direction.UP -> {
            // Here the tooltip starts below the marker's bottom edge at hotspotY + 24.
            hotspotY + 24.dp + tooltipHeight.dp <= windowHeight - 4.dp
                    && (tooltipWidth + 24).dp + hotspotX < windowWidth - 4.dp
                    && hotspotX + (24 - tooltipWidth).dp > 4.dp
        }
        Direction.DOWN -> {
            // Here the tooltip sits above the marker and needs its full height between the top
            // margin and hotspotY.
            hotspotY - tooltipHeight.dp >= 4.dp
                    && (tooltipWidth + 24).dp + hotspotX < windowWidth - 4.dp
                    && hotspotX + (24 - tooltipWidth).dp > 4.dp
        }
    }
}

/**
 * Gives the offset applied to TooltipPlacement for the chosen direction. LEFT starts at the
 * marker's right edge and UP at its bottom edge, while RIGHT and DOWN start one arrow size before
 * the marker's left or top edge. The other axis is shifted by tooltipOffsetX or tooltipOffsetY.
 */
private fun tooltipAnchorOffset(hotspotX: Dp, hotspotY: Dp, direction: Direction) = when (direction) {
    Direction.LEFT -> (hotspotX + 24.dp) to (hotspotY + tooltipOffsetY.dp)
    Direction.RIGHT -> (hotspotX - arrowWidth().dp) to (hotspotY + tooltipOffsetY.dp)
    Direction.UP -> (hotspotX + tooltipOffsetX.dp) to (hotspotY + 24.dp)
    Direction.DOWN -> (hotspotX + tooltipOffsetX.dp) to (hotspotY - arrowHeight().dp)
}
