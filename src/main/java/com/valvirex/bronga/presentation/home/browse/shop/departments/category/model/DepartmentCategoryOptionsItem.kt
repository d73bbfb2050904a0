package com.valvirex.bronga.presentation.home.browse.shop.departments.category.model

/**
 * An option of a department category: what opens when it is tapped (a deep link, a newer deep
 * link, a redirect URL, or else the product list of its id).
 */
data class DepartmentCategoryOptionsItem(
    val id: String,
    val name: String,
    val deepLink: String? = null,
    val newDeepLink: String? = null,
    val redirectUrl: String? = null,
)
