/*
 * Gson field mappings for the cards answer, which nests the list as data.cards, and the Retrofit
 * call that fetches it.
 */
package cardsummary.data

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/** One card as the Barclays cards endpoint sends it; [number] may carry spaces. */
data class CardSummaryDto(
    @SerializedName("id") val id: String,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("currentBalance") val currentBalance: Double? = null,
    @SerializedName("availableCredit") val availableCredit: Double? = null,
    @SerializedName("paymentDue") val paymentDue: String? = null,
)

data class CardSummaryData(@SerializedName("cards") val cards: List<CardSummaryDto> = emptyList())

data class CardSummaryResponse(@SerializedName("data") val data: CardSummaryData)

interface CardSummaryApi {
    /**
     * The leading slash makes this path start at the host root rather than under the base URL's
     * path. The session id and the authorization value go as headers, and Response lets the caller
     * read the status code.
     */
    @GET("/ux/mobile/v1/barclays/cards")
    suspend fun getCards(
        @Header("sessionId") sessionId: String,
        @Header("Authorization") authorization: String,
    ): Response<CardSummaryResponse>
}
