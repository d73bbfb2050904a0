package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** An image or video url; usage ("small", "large", "zoom", "video") and imageId are set while mapping. */
data class ImageURLModel(
    val url: String? = null,
    var usage: String? = null,
    val placement: String? = null,
    var imageId: String? = null
) : Serializable
