package com.valvirex.bronga.presentation.home.browse.shop.departments.category.model

/** The categories of one division, as the departments screen lists them. */
data class CategoriesUiData(
    val departmentId: String,
    val departmentName: String,
    val categories: List<ParentDepartmentCategoryData>,
)
