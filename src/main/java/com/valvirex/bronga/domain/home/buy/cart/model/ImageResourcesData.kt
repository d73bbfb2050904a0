package com.valvirex.bronga.domain.home.buy.cart.model

/** A product's images; [zero] holds the main set, each image with its url and usage. */
data class ImageResourcesData(val zero: List<ImageResourceData>)

data class ImageResourceData(val url: String, val usage: String)
