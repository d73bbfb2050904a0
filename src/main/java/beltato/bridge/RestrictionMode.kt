package beltato.bridge

/**
 * Represents the restriction states that can be passed to the Beltato SDK
 */
enum class RestrictionMode {
    /**
     * Each constant maps one-to-one to a RestrictionState in BeltatoClient.toRestrictionState.
     */
    RESTRICTED,
    UNRESTRICTED
}
