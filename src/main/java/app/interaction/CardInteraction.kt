package app.interaction

/** A card operation that failed and may be retried; each is recorded as a breadcrumb while pending. */
enum class CardInteraction(val eventName: String) {
    DetailsRetry("Card details retry"),
    ProvisionRetry("Card provisioning retry"),
    RemovalRetry("Card removal retry"),
    DeleteRetry("Card deletion retry"),
}
