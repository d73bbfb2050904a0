package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/**
 * Where a search sends the user instead of a result list (a keyword such as "gift cards" that
 * opens a page): the redirect's type, target url, category id and the keyword that matched.
 * All null when the search has no redirect.
 */
data class RedirectModel(
    val type: String?,
    val url: String?,
    val categoryId: String?,
    val keyword: String?
) : Serializable
