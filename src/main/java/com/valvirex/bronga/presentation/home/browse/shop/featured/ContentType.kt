package com.valvirex.bronga.presentation.home.browse.shop.featured

/** What a featured hotspot does when tapped; [type] is the hotspot's type as served. */
enum class ContentType(val type: String) {
    MENU("menu"),
    URL("url"),
    TEXT("text"),
    IMAGE("image"),
    CATEGORY("category"),
    PRODUCT("product"),
}
