package network

import di.BarclaysRepository

/** One repository of card API clients for the app's run. */
class NetworkComponent private constructor() {
    private val repository = BarclaysRepository()

    fun getRepository(): BarclaysRepository = repository

    companion object {
        @Volatile
        private var instance: NetworkComponent? = null

        fun getInstance(): NetworkComponent =
            instance ?: synchronized(this) { instance ?: NetworkComponent().also { instance = it } }
    }
}
