package app.analytics.category

/**
 * The breadcrumbs to a category: parent, category and subcategory, the known ones joined with
 * ":". With a prefix (a traffic source) the prefix comes first.
 */
data class CategoryPath(
    val categoryName: String?,
    val parentCategoryName: String?,
    val subcategoryName: String?,
) {
    /** The breadcrumbs, or null when no name is known. */
    fun format(): String? =
        listOfNotNull(parentCategoryName, categoryName, subcategoryName).takeIf { it.isNotEmpty() }?.joinToString(":")

    /** "prefix:breadcrumbs", or null when no name is known. */
    fun format(prefix: String): String? = format()?.let { "$prefix:$it" }

    /** The traffic source: the breadcrumbs after the nav type when one is given. */
    fun forNavType(navType: String? = null): String =
        (if (navType.isNullOrEmpty()) format() else format(navType)).orEmpty()
}
