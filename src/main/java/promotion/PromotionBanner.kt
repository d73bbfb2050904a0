package promotion

/** A promotion message the bag shows above its lines. */
data class PromotionBanner(val message: String, val code: String? = null)
