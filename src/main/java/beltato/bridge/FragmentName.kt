/*
 * Pairs each fragment constant with a path string, read through path. A path cannot be derived
 * from the constant's name, so code must go through path rather than converting the name.
 */
package beltato.bridge

/**
 * Enumeration of fragment names and their paths.
 */
enum class FragmentName(val path: String) {
    FEATURED_FRAGMENT("HomeFragment"),
    /**
     * Plural "Fragments", unlike the other paths.
     */
    DEPARTMENTS_FRAGMENT("DepartmentFragments"),
    PRODUCT_LIST_FRAGMENT("ProductListFragment"),
    PRODUCT_LIST_DARK_FRAGMENT("ProductListDarkFragment"),
    PRODUCT_DETAIL_FRAGMENT("ProductDetailFragment"),
    PRODUCT_DETAIL_DARK_FRAGMENT("ProductDetailDarkFragment"),
    IN_STORE_PRODUCT_DETAIL_FRAGMENT("InStoreProductDetailFragment"),
    PRODUCT_REVIEWS_FRAGMENT("ProductReviewsFragment"),
    SEARCH_FRAGMENT("SearchFragment"),
    /**
     * The path leaves out "Info".
     */
    GIFT_CARDS_INFO_FRAGMENT("GiftCardsFragment"),
    /**
     * This path has no "Fragment" suffix.
     */
    WRITE_REVIEW_BOTTOM_SHEET_FRAGMENT("WriteReviewBottomSheet"),
    STORE_SELECTOR_FRAGMENT("StoreSelectorFragment"),
    STORE_LOCATOR_FRAGMENT("StoreLocatorFragment"),
    SESSION_FRAGMENT("SessionFragment"),
    WALLET_FRAGMENT("WalletFragment"),
    WALLET_GAP_CASH_SUPER_CASH_FRAGMENT("WalletGapCashSuperCashFragment"),
    ORDER_CONFIRMATION_FRAGMENT("OrderConfirmationFragment"),
    ACCOUNT_FRAGMENT("AccountFragment"),
    MY_ORDERS_FRAGMENT("MyOrdersFragment"),
    ORDER_DETAIL_FRAGMENT("OrderDetailFragment"),
    FILTER_FRAGMENT("FilterFragment"),
    MY_BAG_NORTHSTAR_FRAGMENT("MyBagNorthStarFragment"),
    /**
     * The path does not follow the constant's name at all.
     */
    ACCELERATED_REVIEW_FRAGMENT("MelteNexFragment")
}
