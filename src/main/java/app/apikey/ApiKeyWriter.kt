package app.apikey

/** Ejecuta el cambio de api key. */
interface ApiKeyWriter {

    /**
     * Suspends, so callers need a coroutine; how the key persists is implementation-defined.
     */
    suspend fun saveApiKey(key: String)
}
