package com.valvirex.bronga.domain.home.browse.shop.model

/** Where a feed entry leads: a category of the app, an app deep link or a web page. */
enum class LinkType {
    CATEGORY,
    DEEPLINK,
    URL,
    NONE;

    companion object {
        /** The kind of [link]: a web address, an app link ("scheme://..."), else a category when [categoryId] is set. */
        fun of(link: String?, categoryId: String?): LinkType = when {
            link != null && (link.startsWith("http://") || link.startsWith("https://")) -> URL
            !link.isNullOrEmpty() -> DEEPLINK
            !categoryId.isNullOrEmpty() -> CATEGORY
            else -> NONE
        }
    }
}
