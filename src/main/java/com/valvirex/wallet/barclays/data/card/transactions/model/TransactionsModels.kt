/*
 * Gson shapes for a card account's activity: a response wraps a data object that holds either
 * posted transactions or pending authorizations, and each entry carries a TransactionAmount. Every
 * JSON key is pinned by @SerializedName, so renaming a Kotlin property keeps the wire name.
 */
package com.valvirex.wallet.barclays.data.card.transactions.model

import com.google.gson.annotations.SerializedName

data class TransactionAmount(
    @SerializedName("amount") val amount: Float,
    @SerializedName("currency") val currency: String? = null,
)

/** One posted transaction of a card account. */
data class TransactionDto(
    @SerializedName("merchantName") val merchantName: String? = null,
    @SerializedName("merchantCity") val merchantCity: String? = null,
    @SerializedName("postingDate") val postingDate: String? = null,
    @SerializedName("postingTime") val postingTime: String? = null,
    @SerializedName("transactionAmount") val transactionAmount: TransactionAmount? = null,
)

/**
 * Every property here has a default, so Kotlin gives the class a no-arg constructor, and Gson
 * keeps the empty list when the key is absent. AuthTransactionsData works the same way.
 */
data class TransactionsData(
    @SerializedName("transactions") val transactions: List<TransactionDto> = emptyList(),
)

data class TransactionsResponse(
    @SerializedName("data") val data: TransactionsData,
)

data class AuthTransInfo(
    @SerializedName("merchantName") val merchantName: String? = null,
    @SerializedName("dateAuth") val dateAuth: String,
    @SerializedName("amount") val amount: TransactionAmount,
)

/** One pending (authorized, not yet posted) transaction. */
data class AuthorizationDto(
    @SerializedName("authTransInfo") val authTransInfo: AuthTransInfo,
)

data class AuthTransactionsData(
    @SerializedName("authorizations") val authorizations: List<AuthorizationDto> = emptyList(),
)

data class AuthTransactionsResponse(
    @SerializedName("data") val data: AuthTransactionsData,
)
