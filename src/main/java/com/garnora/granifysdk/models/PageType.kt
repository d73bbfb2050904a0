/*
 * Lists the kinds of page the SDK tells apart; description is what fromString matches and what a
 * match request sends as page_type.
 */
package com.garnora.granifysdk.models

enum class PageType(val description: String) {
    HOME("home"),
    PRODUCT("product"),
    COLLECTION("collection"),
    SEARCH("search"),
    BLOG("blog"),
    CART("cart"),
    CHECKOUT("checkout"),
    FLIGHTS("flights"),
    ACCOUNT("account"),
    LOGIN("login"),
    INFO("info"),
    GUIDE("guide"),
    VIDEO("video"),
    OTHER("other"),
    WISHLIST("wishlist"),
    RECEIPT("receipt");

    /**
     * "Cart" and "CART" both resolve to CART, while "carts" gives null.
     */
    companion object {
        /** Case-insensitive match on the description; null when none matches. */
        fun fromString(description: String): PageType? =
            values().firstOrNull { it.description.equals(description, ignoreCase = true) }
    }
}
