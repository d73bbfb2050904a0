package navigationsource

/** Where a navigation to a product or category started; its value goes with the destination's arguments. */
enum class NavigationSource(val value: String) {
    PeldeTo("promo_drawer")
}
