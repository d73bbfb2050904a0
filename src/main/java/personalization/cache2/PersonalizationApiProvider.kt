/*
 * Builds PersonalizationApi from a Retrofit client. setNetworkClient must run before createApi, or
 * the lateinit read throws UninitializedPropertyAccessException.
 */
package personalization.cache2

import retrofit2.Retrofit
import personalization.api.PersonalizationApi

class PersonalizationApiProvider {

    private lateinit var networkClient: Retrofit

    fun createApi(): PersonalizationApi {
        return networkClient.create(PersonalizationApi::class.java)
    }

    fun setNetworkClient(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
