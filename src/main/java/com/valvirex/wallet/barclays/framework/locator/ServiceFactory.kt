package com.valvirex.wallet.barclays.framework.locator

import android.content.Context
import android.content.SharedPreferences
import barclays.session.ClientSessionPreferences
import card.details.gateway.CardDetailsApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import di.BarclaysRepository

/** Builds what the card screens use from the card services' API clients and device store. */
class ServiceFactory(private val repository: BarclaysRepository) {
    fun getCardDataSource(): CardSummaryUseCase = CardSummaryUseCase(RemoteCardSummaryRepository(repository.getCardSummaryApi()))

    fun getKeyValueStore(context: Context): SharedPreferences = KeyValueStoreProvider().getKeyValueStore(context)

    fun getClientSessionPreferences(context: Context): ClientSessionPreferences = ClientSessionStorage(getKeyValueStore(context))

    fun getCardDetailsApi(): CardDetailsApi = repository.getCardDetailsApi()
}

/** The client session the card wallet was opened with, kept beside the card session. */
class ClientSessionStorage(private val store: SharedPreferences) : ClientSessionPreferences {
    override fun setSessionId(id: String) = store.edit().putString("client_session_id", id).apply()
    override fun setAuthToken(clientAuthToken: String) = store.edit().putString("client_auth_token", clientAuthToken).apply()
    override fun setBrandMaker(brandMaker: String) = store.edit().putString("client_brand_maker", brandMaker).apply()
    override fun getBrandMaker(): String = store.getString("client_brand_maker", null).orEmpty()
}
