package app

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Readies the checkout of [client]'s shopper (its session or token header) for an order, as the shopper
 * does before placing one: an address in the book to ship to, a card number tokenized at the vault and
 * the checkout billed to that card.
 */
fun readyCheckout(client: OkHttpClient, baseUrl: String) {
    fun send(method: String, path: String, json: String) = client.newCall(Request.Builder().url(baseUrl + path)
        .method(method, json.toRequestBody()).build()).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }
    send("POST", "shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
    val token = Regex("\"token\":\"([^\"]+)\"").find(send("POST", "credit_cards/v1/tokens", """{"card_number":"4111111111111111"}"""))!!.groupValues[1]
    send("PUT", "ux/mobile/v1/checkout/billing-info", """{"billingAddress":{"firstName":"Ana","lastName":"Ruiz","address1":"12 Elm St",""" +
        """"city":"Springfield","zip":"62701"},"card":{"cardToken":"$token","lastFourDigits":"1111","expirationDate":"12/39"}}""")
}
