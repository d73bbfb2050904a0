/*
 * Gson models for automatic card payments: creating one, modifying one through an action, and
 * listing the ones a card account has. Create and modify requests each wrap their details in a
 * top-level "data" object. The modify request nests the details one level deeper, beside the
 * action. Both calls answer with the same SubscriptionResultData. Request fields are non-null, so
 * every value must be supplied when a request is built, while most response fields are nullable
 * and may come back absent.
 */
package com.valvirex.wallet.barclays.domain.card.payment.automatic.model

import com.google.gson.annotations.SerializedName

/** What an automatic payment pays: [amount] in dollars, [daysBeforeDueToProcess] 0 on the due date. */
data class CreateSubscriptionDetails(
    @SerializedName("amount") val amount: Double,
    @SerializedName("daysBeforeDueToProcess") val daysBeforeDueToProcess: Int,
    @SerializedName("bankAccountId") val bankAccountId: String,
    @SerializedName("repeatPayOptionType") val repeatPayOptionType: String,
    @SerializedName("createdDatetime") val createdDatetime: String,
    @SerializedName("statement") val statement: String,
    @SerializedName("splitExpiryDateTime") val splitExpiryDateTime: String,
)

/**
 * Puts the details under a "data" key, so the JSON body is a data object holding the detail
 * fields.
 */
data class CreateSubscriptionRequest(
    @SerializedName("data") val data: CreateSubscriptionDetails,
)

/**
 * Uses the same keys and types as CreateSubscriptionDetails. None of the fields is nullable, so
 * every value has to be filled in even when the action is CANCEL.
 */
data class ModifySubscriptionDetails(
    @SerializedName("amount") val amount: Double,
    @SerializedName("daysBeforeDueToProcess") val daysBeforeDueToProcess: Int,
    @SerializedName("bankAccountId") val bankAccountId: String,
    @SerializedName("repeatPayOptionType") val repeatPayOptionType: String,
    @SerializedName("statement") val statement: String,
    @SerializedName("createdDatetime") val createdDatetime: String,
    @SerializedName("splitExpiryDateTime") val splitExpiryDateTime: String,
)

/** [action] is UPDATE or CANCEL. */
data class ModifySubscriptionDataRequest(
    @SerializedName("action") val action: String,
    @SerializedName("subscriptionDetails") val subscriptionDetails: ModifySubscriptionDetails,
)

/**
 * Nests the body as data, then action and subscriptionDetails side by side.
 */
data class ModifySubscriptionRequest(
    @SerializedName("data") val data: ModifySubscriptionDataRequest,
)

/**
 * Every field is nullable with a null default, so each may be absent from a response; readers have
 * to handle null for each one.
 */
data class SubscriptionAmountDetails(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("daysBeforeDueToProcess") val daysBeforeDueToProcess: Int? = null,
    @SerializedName("bankAccountId") val bankAccountId: String? = null,
    @SerializedName("repeatPayOptionType") val repeatPayOptionType: String? = null,
)

/** [status] is SUCCESS, CHALLENGE or DENIED. */
data class SubscriptionResultData(
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("subscriptionDetails") val subscriptionDetails: SubscriptionAmountDetails? = null,
)

/**
 * Shares SubscriptionResultData with the modify response, so subscriptionId, status and details
 * are read the same way after either call.
 */
data class CreateSubscriptionResponse(
    @SerializedName("data") val data: SubscriptionResultData,
)

/**
 * Same payload type as the create response.
 */
data class ModifySubscriptionResponse(
    @SerializedName("data") val data: SubscriptionResultData,
)

/**
 * subscriptionId is the only non-null field; status and details may be absent.
 */
data class PaymentSubscription(
    @SerializedName("subscriptionId") val subscriptionId: String,
    @SerializedName("status") val status: String? = null,
    @SerializedName("subscriptionDetails") val subscriptionDetails: SubscriptionAmountDetails? = null,
)

/**
 * Defaults to an empty list when built in Kotlin without arguments.
 */
data class PaymentSubscriptionData(
    @SerializedName("subscriptions") val subscriptions: List<PaymentSubscription> = emptyList(),
)

/** The card account's automatic payments; an empty list when none is set up. */
data class PaymentSubscriptionResponse(
    @SerializedName("data") val data: PaymentSubscriptionData,
)
