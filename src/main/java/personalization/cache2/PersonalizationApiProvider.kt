package personalization.cache2

import ft.y_2
import personalization.api.PersonalizationApi

class PersonalizationApiProvider {

    private lateinit var networkClient: y_2

    /**
     * setNetworkClient must be called first, or the lateinit networkClient throws here.
     */
    fun createApi(): PersonalizationApi {
        return networkClient.b(PersonalizationApi::class.java)
    }

    fun setNetworkClient(networkClient: y_2) {
        this.networkClient = networkClient
    }
}
