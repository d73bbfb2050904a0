package app.recommendation

/** Whether the in-house product recommendations run for a screen, and the test parameters they send. */
interface ProductRecommendationGate {
    fun isEnabledForScreen(fromScreen: String): Boolean

    fun buildPdpTestParameters(comesFromScreen: String): String?

    fun isInVariation(variationKey: String): Boolean

    /** Whether the in-house recommendations run for a placement (a screen suffix such as "_homepage"). */
    fun getPlacement(placement: String): Boolean = isEnabledForScreen(placement)
}
