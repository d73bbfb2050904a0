package carousel

/** Where a product carousel was shown, as the analytics path of a product opened from it. */
sealed class CarouselSource {
    abstract fun path(): String

    data class EmptyBag(val carouselName: String) : CarouselSource() {
        override fun path() = "Empty Bag:$carouselName"
    }

    data class Bag(val carouselName: String) : CarouselSource() {
        override fun path() = "Bag:$carouselName"
    }

    object None : CarouselSource() {
        override fun path() = ""
    }
}
