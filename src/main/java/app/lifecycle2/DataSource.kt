package app.lifecycle2

/** A named source of session data; its name prefixes the keys it reports. */
interface DataSource {
    val name: String
}
