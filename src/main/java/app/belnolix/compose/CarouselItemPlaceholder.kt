package app.belnolix.compose

import androidx.compose.runtime.Composable
import carousel.CarouselItemFactory

/** A carousel card that stands in a product's place shows its title and subtitle as a header card. */
@Composable
fun CarouselItemPlaceholder(item: CarouselItemFactory.Placeholder) {
    BelnolixHeaderCard(header = item as? CarouselItemFactory.Header ?: CarouselItemFactory.Header(item.title, item.subtitle))
}
