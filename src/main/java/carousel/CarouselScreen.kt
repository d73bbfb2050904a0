package carousel

/** The screen a product carousel is shown on; prices and backgrounds are styled per screen. */
enum class CarouselScreen {
    HOME,
    PRODUCT,
    FAVORITES,
    EMPTY_BAG,
    PRODUCT_DETAIL,
    MY_BAG
}
