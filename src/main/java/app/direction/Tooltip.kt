/*
 * Holds the product a hotspot's tooltip shows, works out its size in dp, and draws it. The two
 * flags on TooltipRowData pick the sizes in TooltipSizes. The card's layout code measures those
 * bounds to choose a direction that fits, and TooltipPlacement reads the same width bound, so the
 * drawn width matches the tested one.
 */
package app.direction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** The product a hotspot's tooltip names; a tap opens it by [productId]. */
data class TooltipRowData(
    val productId: String,
    val title: String,
    val price: String? = null,
    val imageUrl: String? = null,
) {
    /**
     * Null and empty URLs both count as no image, which picks the smaller sizes and skips the
     * thumbnail.
     */
    fun hasImage(): Boolean = !imageUrl.isNullOrEmpty()

    /**
     * The check is strictly greater: a 24-character title is still short, and a 25-character one
     * is long.
     */
    fun hasLongTitle(): Boolean = title.length > LONG_TITLE

    private companion object {
        const val LONG_TITLE = 24
    }
}

fun arrowWidth(): Int = 8

fun arrowHeight(): Int = 8

/** The tooltip's extent (dp) on each axis as a (start, end) pair; the arrow adds to the axis it points along. */
object TooltipSizes {
    fun tooltipHeightBounds(direction: Direction, hasImage: Boolean, shortTitle: Boolean): Pair<Int, Int> {
        val height = (if (hasImage) 64 else 40) + (if (shortTitle) 0 else 16)
        // The pair always starts at 0, so callers take second minus first as the size. UP and DOWN
        // add the 8 dp arrow: with an image and a short title, UP gives 64 + 8 = 72.
        return 0 to height + if (direction == Direction.UP || direction == Direction.DOWN) arrowHeight() else 0
    }

    fun tooltipWidthBounds(direction: Direction, hasImage: Boolean): Pair<Int, Int> {
        val width = if (hasImage) 200 else 150
        // LEFT and RIGHT add the 8 dp arrow: an image tooltip pointing LEFT is 200 + 8 = 208 dp
        // wide.
        return 0 to width + if (direction == Direction.LEFT || direction == Direction.RIGHT) arrowWidth() else 0
    }
}

/** The tooltip of an open hotspot, laid out toward [direction]; a tap passes the product's id to [onTooltipClick]. */
@Composable
fun TooltipPlacement(
    direction: Direction,
    modifier: Modifier = Modifier,
    onTooltipClick: (String) -> Unit,
    tooltipRowData: TooltipRowData,
) {
    // This is the width the fit check used, arrow included for LEFT and RIGHT. The height is not
    // fixed; it wraps the content.
    val width = TooltipSizes.tooltipWidthBounds(direction, tooltipRowData.hasImage()).let { it.second - it.first }
    Box(
        modifier
            .width(width.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable { onTooltipClick(tooltipRowData.productId) }
            .padding(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (tooltipRowData.hasImage()) {
                // In a 200 dp box, 8 dp padding on each side leaves 184 dp, and the thumbnail and
                // spacer leave 128 dp for the text.
                AsyncImage(tooltipRowData.imageUrl, tooltipRowData.title, Modifier.size(48.dp), contentScale = ContentScale.Crop)
                Spacer(Modifier.width(8.dp))
            }
            Column {
                Text(tooltipRowData.title, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                tooltipRowData.price?.let { Text(it, fontSize = 12.sp) }
            }
        }
    }
}
