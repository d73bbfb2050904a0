package com.valvirex.bronga.domain.home.browse.shop.featured.model

import com.google.gson.annotations.SerializedName

/** A prominent promo banner of the home feed; os names the platforms it is meant for. */
data class PromoProminence(
    val title: String? = null,
    val boldTitle: Boolean? = null,
    val subtitle: String? = null,
    val bannerColor: String? = null,
    val textColor: String? = null,
    @SerializedName("tracking_id") val tracking_id: String? = null,
    val description: String? = null,
    val displayDescription: Boolean = false,
    val displayShopButton: Boolean = false,
    val shopStyleText: String? = null,
    val ctaLink: String? = null,
    val os: List<String>? = null,
)
