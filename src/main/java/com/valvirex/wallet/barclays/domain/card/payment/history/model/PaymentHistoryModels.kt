package com.valvirex.wallet.barclays.domain.card.payment.history.model

import com.google.gson.annotations.SerializedName

data class PaymentAmount(
    @SerializedName("amount") val amount: Float,
    @SerializedName("currency") val currency: String? = null,
)

/** One payment made to the card account; [paymentDate] is yyyy-MM-dd, [status] the server's word for it. */
data class HistoryResponseData(
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("status") val status: String,
    @SerializedName("bankAccountNickname") val bankAccountNickname: String,
    @SerializedName("paymentDate") val paymentDate: String,
    @SerializedName("amount") val amount: PaymentAmount,
)

data class PaymentHistoryResponse(
    @SerializedName("data") val data: List<HistoryResponseData> = emptyList(),
)

/** A payment's status as the server names it ([serviceStatus]) and as the list shows it ([uiStatus]). */
enum class PaymentHistoryStatus(val serviceStatus: String, val uiStatus: String) {
    Failed("FAILED", "Failed"),
    Returned("RETURNED", "Returned"),
    Pending("PENDING", "Pending"),
    Scheduled("SCHEDULED", "Scheduled"),
    Processing("PROCESSING", "Processing"),
    Completed("COMPLETED", "Completed"),
}
