package com.valvirex.bronga.domain.home.browse.shop.departments.model

/**
 * One entry of the browse tree as the departments service sends it: a division (type "division"),
 * a category of a division, or an option of a category. parentCategoryIds name the entries it
 * sits under (the first is its parent); subCategoryIds the entries under it. children is filled
 * on the client when the flat list is grouped into a tree; it stays null for leaves.
 */
data class DepartmentModel(
    val id: String = "",
    val name: String = "",
    val type: String? = null,
    val parentCategoryIds: List<String> = emptyList(),
    val subCategoryIds: List<String> = emptyList(),
    val deepLink: String? = null,
    val newDeepLink: String? = null,
    val redirectUrl: String? = null,
) {
    var children: MutableList<DepartmentModel>? = null
}
