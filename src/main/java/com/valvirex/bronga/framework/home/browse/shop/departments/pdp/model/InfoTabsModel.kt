package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** One info tab of the product detail screen. */
data class InfoTabsModel(
    val title: String,
    val sections: List<SectionsModel>?
) : Serializable

data class SectionsModel(
    val name: String? = null,
    val description: String? = null,
    val bullets: List<String>? = null
) : Serializable
