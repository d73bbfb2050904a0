package com.garnora.granifysdk.requests.matching.events

/**
 * Kinds of events; description is the value sent to the server.
 */
enum class EventTypes(val description: String) {
    RECEIPT_PAGE("receipt_page"),
    TRACK_ORDER_START("track_order_start"),
    TRACK_ORDER_END("track_order_end"),
    ADD_TO_CART("add_to_cart")
}
