package com.valvirex.bronga.data.home.buy.checkout.payment

import com.google.gson.JsonObject
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard

/** A card as the checkout endpoints take it: its token and expiry, never the full number. */
class CheckoutCardBodyMapper {
    fun map(card: CheckoutCard): JsonObject = JsonObject().apply {
        addProperty("token", card.cardToken)
        addProperty("lastFour", card.lastFourDigits)
        addProperty("expirationDate", card.expirationDate)
    }
}
