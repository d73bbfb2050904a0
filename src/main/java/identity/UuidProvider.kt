package identity

/** Gives the identifier that flag and experiment evaluations use for this user. */
interface UuidProvider {
    fun getUuid(): String
}
