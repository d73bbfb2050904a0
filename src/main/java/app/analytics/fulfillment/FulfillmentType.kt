package app.analytics.fulfillment

/**
 * How a product is to be received, by the value sent in analytics: picked up in store (BOPIS) or
 * shipped.
 */
enum class FulfillmentType(val value: String) {
    BOPIS("BOPIS"),
    SHIP("Ship"),
}
