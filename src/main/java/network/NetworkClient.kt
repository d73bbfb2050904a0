package network

import retrofit2.Retrofit

/** A configured API client: callers create their service interfaces from it. */
typealias NetworkClient = Retrofit
