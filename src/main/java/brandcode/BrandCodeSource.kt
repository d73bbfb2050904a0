package brandcode

/** The short code of the brand the app runs as, sent with payment requests. */
interface BrandCodeSource {
    fun brandCode(): String
}
