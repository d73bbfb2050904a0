package marketing

/** A marketing asset's analytics fields: the filters of the products it promotes and its banner names. */
data class ProminenceModel(
    val filters: Map<String, String>? = null,
    val promoBannerApp: String? = null,
    val promoBannerNarrowcast: String? = null,
)
