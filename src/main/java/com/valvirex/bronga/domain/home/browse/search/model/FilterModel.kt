package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/** A filter of a product list response: its id ("department", "color", "fit-petite"...), name and entries. */
data class FilterModel(
    val id: String? = null,
    val name: String? = null,
    val entries: List<FilterEntryModel>? = null,
    val type: SelectorType? = null,
    val isFlexFacet: Boolean? = null
) : Serializable
