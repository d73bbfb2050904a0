package com.valvirex.bronga.domain.home.browse.search.model

/**
 * One colour of a listed product as its swatch shows it. isSelected is view state kept outside the
 * constructor, so two entries of the same colour compare equal whether selected or not.
 */
data class ColorModel(
    val id: String = "",
    val shortDescription: String? = null,
    val swatchImageUrl: String? = null,
) {
    var isSelected: Boolean = false
}
