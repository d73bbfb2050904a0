package beltato.bridge

/**
 * Represents the kind of pages can exist on beltato.
 */
enum class PageKind {
    /**
     * Each constant needs a matching branch in BeltatoClient's when, or compilation fails.
     */
    WISHLIST,
    RECEIPT,
    OTHER,
    VIDEO,
    GUIDE,
    INFO,
    LOGIN,
    ACCOUNT,
    FLIGHTS,
    CHECKOUT,
    CART,
    BLOG,
    SEARCH,
    COLLECTION,
    PRODUCT,
    HOME,
}
