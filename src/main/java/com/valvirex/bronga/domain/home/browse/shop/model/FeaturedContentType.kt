package com.valvirex.bronga.domain.home.browse.shop.model

/** The kinds of featured feed entries, by the type string the feed gives. */
enum class FeaturedContentType(val type: String) {
    ImageTile("image_tile"),
    ProductCarousel("product_carousel"),
    FullWidthCarousel("full_width_carousel"),
}
