package app.analytics.category

/**
 * Where a category sits in the brand's web hierarchy. [hierarchy] joins the brand and the names
 * that are known with ":", e.g. "gp:Women:Jeans"; [label] names the category by brand and id.
 */
data class CategoryKey(
    val brandId: String,
    val categoryName: String?,
    val subcategoryName: String?,
    val categoryId: String?,
) {
    val category: String? get() = categoryName
    /** The top level of the hierarchy below the brand (the category's division). */
    val division: String? get() = categoryName
    val subcategory: String? get() = subcategoryName
    val hierarchy: String get() = listOfNotNull(brandId, categoryName, subcategoryName).joinToString(":")

    /** "brand:categoryId", or the hierarchy when there is no id. */
    fun label(): String = categoryId?.let { "$brandId:$it" } ?: hierarchy
}
