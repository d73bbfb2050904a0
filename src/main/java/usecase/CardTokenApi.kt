package usecase

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The payment vault's card tokens: a card number in ({card_number}), its token out ({token, last_four_digits}). */
interface CardTokenApi {
    @POST("credit_cards/v1/tokens")
    fun tokenize(@Body body: JsonObject, @HeaderMap headers: Map<String, String>): Call<CardToken>
}

/** A card number's token in the payment vault; only the token and the last four digits leave the vault. */
data class CardToken(val token: String = "", val lastFourDigits: String = "")
