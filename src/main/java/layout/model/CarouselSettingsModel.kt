/*
 * Carousel settings kept as two lists: viewable item counts and peek-through sizes.
 */
package layout.model

data class CarouselSettingsModel(
    val viewableItems: List<Int>,
    val peekThroughSize: List<Dimension>
)
