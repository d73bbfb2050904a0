/*
 * Reads a vault entry's JSON fields into a CheckoutCard, taking only primitive values and
 * tolerating missing ones.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import com.google.gson.JsonObject
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard

/** One vault entry as a card; an entry without a token can't pay and is dropped (null). */
class VaultEntryDataMapper {
    fun map(entry: JsonObject): CheckoutCard? {
        val token = entry.text("token") ?: return null
        // A missing lastFour becomes empty, which makes the mask "**** ".
        val lastFour = entry.text("lastFour").orEmpty()
        // The card counts as invalid only when expired is a primitive reading true; a missing or
        // non-primitive expired counts as valid.
        return CheckoutCard(
            cardToken = token,
            isCreditCardValid = entry.get("expired")?.takeIf { it.isJsonPrimitive }?.asBoolean != true,
            maskedCardNumber = "**** $lastFour",
            lastFourDigits = lastFour,
            cardTypeDrawable = entry.text("cardType"),
            expirationDate = entry.text("expirationDate").orEmpty(),
        )
    }

    /**
     * A key holding an object, an array or JSON null gives null instead of throwing.
     */
    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
