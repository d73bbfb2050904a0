package com.valvirex.bronga.domain.home.browse.shop.departments.model

/** The departments service's answer: the flat list of browse entries and the top search terms. */
data class DepartmentAndTrendingSearchModel(
    val departments: List<DepartmentModel> = emptyList(),
    val topSearchTerms: List<String> = emptyList(),
)
