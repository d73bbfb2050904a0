package domain

/** The device's own identifier for this app, sent where the backend keys data per device. */
interface UniqueIdentifierProvider {
    fun getUniqueIdentifier(): String
}
