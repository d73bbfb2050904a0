/*
 * Request and answer bodies for a one-time card payment, read and written by Gson through the
 * SerializedName keys. A request wraps OneTimePaymentRequestData in a "data" object, while the
 * answer carries optional data and meta blocks. OneTimePaymentItemResponse is the app-side form of
 * an answered payment, split into an accepted and a refused case.
 */
package com.valvirex.wallet.barclays.domain.card.payment.single.model

import com.google.gson.annotations.SerializedName

/**
 * The amount travels as a string value beside its currency, in the request and in the answer's
 * data block alike.
 */
data class MakePaymentBodyRequestAmount(
    @SerializedName("value") val value: String,
    @SerializedName("currency") val currency: String,
)

data class OneTimePaymentRequestData(
    @SerializedName("amount") val amount: MakePaymentBodyRequestAmount,
    @SerializedName("paymentType") val paymentType: String,
    @SerializedName("authorizationText") val authorizationText: String,
    @SerializedName("bankAccountId") val bankAccountId: String,
    @SerializedName("paymentDate") val paymentDate: String,
    @SerializedName("authorizationTimestamp") val authorizationTimestamp: String,
    @SerializedName("disclosureTimestamp") val disclosureTimestamp: String,
)

data class OneTimePaymentRequest(
    @SerializedName("data") val data: OneTimePaymentRequestData,
)

/** The "meta" block of a Barclays answer: its status and message. */
data class ResponseMeta(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
)

/**
 * Every field defaults to null, so a field absent from the server's JSON reads as null rather than
 * stopping the parse.
 */
data class OneTimePaymentData(
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("confirmationNumber") val confirmationNumber: String? = null,
    @SerializedName("amount") val amount: MakePaymentBodyRequestAmount? = null,
    @SerializedName("paymentDate") val paymentDate: String? = null,
    @SerializedName("statusReason") val statusReason: String? = null,
)

data class OneTimePaymentResponse(
    @SerializedName("data") val data: OneTimePaymentData? = null,
    @SerializedName("meta") val meta: ResponseMeta? = null,
)

/** A payment the server answered for: accepted ([SuccessResponse]) or refused ([NonSuccessResponse]). */
sealed class OneTimePaymentItemResponse {
    // All four values are non-null strings, so this case can only be built once the payment id,
    // confirmation number, amount and date are all at hand.
    data class SuccessResponse(
        val paymentId: String,
        val confirmationNumber: String,
        val amount: String,
        val paymentDate: String,
    ) : OneTimePaymentItemResponse()

    data class NonSuccessResponse(
        val status: String,
        val reason: String,
    ) : OneTimePaymentItemResponse()
}
