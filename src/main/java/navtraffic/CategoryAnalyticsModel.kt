package navtraffic

/** A category (or sub-category) the shopper opened, as analytics names it. */
data class CategoryAnalyticsModel(
    val brandCode: String,
    val divisionName: String,
    val categoryName: String,
    val categoryId: String
)
