package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/** One page of the shopper photos (a Pixlee album) of a product's style. */
data class PixleeProductModel(
    val total: Int? = null,
    val page: Int? = null,
    @SerializedName("per_page") val perPage: Int? = null,
    val data: List<PixleePhoto>? = null,
    /** The HTTP status the album service reports in its body (200 when the album was found). */
    val status: Int? = null
) {
    data class PixleePhoto(
        val id: String? = null,
        @SerializedName("photo_title") val title: String? = null,
        @SerializedName("user_name") val userName: String? = null,
        @SerializedName("medium_url") val imageUrl: String? = null,
        @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
    )
}
