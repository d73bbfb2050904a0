package com.valvirex.wallet.barclays.domain.card.loyalty.model

import com.google.gson.annotations.SerializedName

/** Where a card application starts from; [sourceType] is the code the pre-apply call sends. */
enum class PreApplySourceType(val sourceType: String) {
    WALLET("WALLET"),
    BAG("BAG"),
}

/**
 * The signed values the card application page is opened with (posted as a form by the web view);
 * each is passed on as received.
 */
data class PreApplyDataResponse(
    @SerializedName("returl") val returl: String? = null,
    @SerializedName("sessionstate") val sessionstate: String? = null,
    @SerializedName("confirmationcode") val confirmationcode: String? = null,
    @SerializedName("prescreenid") val prescreenid: String? = null,
    @SerializedName("membernumber") val membernumber: String? = null,
    @SerializedName("sourcetype") val sourcetype: String? = null,
    @SerializedName("sitecode") val sitecode: String? = null,
    @SerializedName("keyid") val keyid: String? = null,
    @SerializedName("session") val session: String? = null,
    @SerializedName("secureddetails") val secureddetails: String? = null,
    @SerializedName("sessionkey") val sessionkey: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("keyversion") val keyversion: String? = null,
    @SerializedName("signkeyversion") val signkeyversion: String? = null,
    @SerializedName("signkeyid") val signkeyid: String? = null,
    @SerializedName("offerid") val offerid: String? = null,
)

/** Links a Barclays card account to the customer's loyalty membership. */
data class AddCardDataRequest(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("customerId") val customerId: String,
    @SerializedName("memberNumber") val memberNumber: String? = null,
)
