package com.valvirex.wallet.barclays.domain.card.payment.options.model

import com.google.gson.annotations.SerializedName

/** Which Barclays page the single sign-on link opens. */
enum class SsoActivityType {
    @SerializedName("ADD_EXTERNAL_ACCOUNT") ADD_EXTERNAL_ACCOUNT,
    @SerializedName("MANAGE_EXTERNAL_ACCOUNT") MANAGE_EXTERNAL_ACCOUNT,
}

data class SsoIdentifier(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
)

data class SsoBody(
    @SerializedName("identifier") val identifier: SsoIdentifier,
    @SerializedName("errorUrl") val errorUrl: String,
    @SerializedName("resumeUrl") val resumeUrl: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("client") val client: String,
    @SerializedName("activityType") val activityType: SsoActivityType,
)

data class SsoUrlData(@SerializedName("ssoRedirectUrl") val ssoRedirectUrl: String)

data class SsoUrlResponse(@SerializedName("data") val data: SsoUrlData)

/** A bank account the customer can pay from. */
data class BankAccountOption(
    @SerializedName("bankAccountId") val bankAccountId: String,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("lastFour") val lastFour: String? = null,
)

/** The amounts a payment can take; null when the account has none of that kind. */
data class AmountOptions(
    @SerializedName("currentBalance") val currentBalance: Double? = null,
    @SerializedName("statementBalance") val statementBalance: Double? = null,
    @SerializedName("minimumDue") val minimumDue: Double? = null,
)

/** Dates are yyyy-MM-dd; [dueDate] is null when nothing is due. */
data class DateOptions(
    @SerializedName("earliestDate") val earliestDate: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("latestDate") val latestDate: String? = null,
)

data class PaymentOptionsData(
    @SerializedName("bankAccounts") val bankAccounts: List<BankAccountOption> = emptyList(),
    @SerializedName("amountOptions") val amountOptions: AmountOptions? = null,
    @SerializedName("dateOptions") val dateOptions: DateOptions,
    @SerializedName("daysBeforeDueRange") val daysBeforeDueRange: DaysBeforeDueRange? = null,
)

/** How many days before the due date (inclusive) an automatic payment may be processed. */
data class DaysBeforeDueRange(
    @SerializedName("minimum") val minimum: Int,
    @SerializedName("maximum") val maximum: Int,
)

data class PaymentOptionsResponse(@SerializedName("data") val data: PaymentOptionsData)
