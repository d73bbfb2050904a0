package storage

/** Encodes bytes as text safe to send in a URL or header (PKCE verifiers, basic credentials). */
interface SecureStorage {
    fun encode(bytes: ByteArray): String
}
