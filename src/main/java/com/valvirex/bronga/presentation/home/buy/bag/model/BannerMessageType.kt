package com.valvirex.bronga.presentation.home.buy.bag.model

/** Style of the bag's message banner, by the type the cart message names ([value]). */
enum class BannerMessageType(val value: String) {
    INFORMATIVE_BLUE("informative_blue"),
    ALERT_RED("alert_red")
}
