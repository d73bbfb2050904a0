package di

import android.content.Context
import card.details.gateway.CardDetailsApi
import cardsummary.data.CardSummaryApi
import network.NetworkClient
import remote.CardApplicationApi
import storage.NetworkContextProvider

/** The card services' API clients, all made from the one network client set at start-up. */
class BarclaysRepository {
    private var client: NetworkClient? = null

    fun setNetworkClient(client: NetworkClient) {
        this.client = client
    }

    private fun requireClient(): NetworkClient =
        client ?: throw IllegalStateException("setNetworkClient must run before the card services are used")

    fun getCardApplicationApi(): CardApplicationApi = requireClient().create(CardApplicationApi::class.java)

    fun getCardSummaryApi(): CardSummaryApi = requireClient().create(CardSummaryApi::class.java)

    fun getCardDetailsApi(): CardDetailsApi = requireClient().create(CardDetailsApi::class.java)

    /** Where the card session is kept on the device. */
    fun getSessionStorage(context: Context): NetworkContextProvider = NetworkContextProvider(context)
}
