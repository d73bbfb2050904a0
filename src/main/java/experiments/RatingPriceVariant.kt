package experiments

/** The rating-and-price test's variation for recommendation cards, e.g. "display_rating_price". */
data class RatingPriceVariant(val value: String)
