package session

/** One app session: its id and the data its providers report, collected on demand. */
interface Session {
    val id: String
    suspend fun snapshot(): Map<String, Any?>
    fun end()
}
