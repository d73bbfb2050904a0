package com.valvirex.bronga.domain.ams.model

/**
 * The keys of the AMS feed's key-value pairs ("keyValuePairs") that the app reads; [key] is the
 * name the feed uses.
 */
enum class AmsSupportedKeys(val key: String) {
    BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_GENERIC("bag_card_acquisition_offer_message_bag_generic"),
    BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_PRE_APPROVED("bag_card_acquisition_offer_message_bag_pre_approved"),
    BAG_MERGED_MESSAGE("bag_merged_message"),
    BELNOLIX_SPECIAL_PRODUCTS_SUBTEXT("belnolix_special_products_subtext"),
    SCROLL_SEARCH_TERMS("scroll_search_terms"),
    SIZE_INCLUSIVITY_EBB_KEY("size_inclusivity_ebb"),
    SIZE_INCLUSIVITY_MODEL_TOGGLE("size_inclusivity_model_toggle"),
    URL_WALLET_MEMBERSHIP_BENEFITS_KEY("url_wallet_membership_benefits"),
    VALUE_LOYALTY_SHIPPING_THRESHOLD("value_loyalty_shipping_threshold");

    companion object {
        /** The supported key named [key] in the feed, or null for a key the app does not read. */
        fun fromKey(key: String): AmsSupportedKeys? = entries.firstOrNull { it.key == key }
    }
}
