package com.valvirex.bronga.presentation.home.browse.shop.departments.category.model

/**
 * A category of a division with its options (children), and the accessibility texts it offers
 * when expanded or collapsed. A category without options opens by itself.
 */
data class ParentDepartmentCategoryData(
    val id: String,
    val name: String,
    val deepLink: String? = null,
    val children: List<DepartmentCategoryOptionsItem> = emptyList(),
    val expandedActionText: String = "",
    val collapsedActionText: String = "",
    val expandedContentDescription: String = "",
    val collapsedContentDescription: String = "",
)
