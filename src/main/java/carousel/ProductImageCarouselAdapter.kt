package carousel

import carouselhelper.CarouselHelper
import productimages.ProductImageItem

/**
 * Preloads the product images next to the visible ones (one screenful either side), or all of them
 * when asked; videos are left to their players. Each url is preloaded once.
 */
class ProductImageCarouselAdapter(
    private val imageLoader: CarouselImageLoader,
    private val images: List<ProductImageItem>
) : CarouselAdapter {
    private val preloaded = mutableSetOf<String>()

    override fun onVisibleRangeChanged(helper: CarouselHelper, firstVisible: Int, lastVisible: Int, preloadAll: Boolean) {
        if (images.isEmpty()) return
        val range = if (preloadAll || firstVisible < 0 || lastVisible < 0) {
            images.indices
        } else {
            val span = helper.visibleCount()
            (firstVisible - span).coerceAtLeast(0)..(lastVisible + span).coerceAtMost(images.lastIndex)
        }
        range.map { images[it] }
            .filter { !it.isVideo && it.url.isNotEmpty() && preloaded.add(it.url) }
            .forEach { imageLoader.preload(helper.context, it.url) }
    }
}
