package carousel

/** One product carousel of a recommendations answer: its scheme id, its title and its cards in order. */
data class Carousel(
    val id: String,
    val title: String,
    val items: List<CarouselItemFactory>,
)
