package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/** A filter of a product list response: its id ("department", "color", "fit-petite"...), name and entries. */
data class FilterModel(
    val id: String = "",
    val name: String? = null,
    val entries: ArrayList<FilterEntryModel>? = null,
    val type: SelectorType? = null,
    val isFlexFacet: Boolean? = null
) : Serializable
