package data

/** The font repository: a font file's bytes from its url. */
class FontRepository(private val backend: RoktBackend) {
    fun downloadFont(url: String): ByteArray = backend.download(url)
}
