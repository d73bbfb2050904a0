package com.valvirex.bronga.presentation.home.browse.shop.drarelor

/** One info tab of the in-store product page: its title, its text and whether it starts open. */
data class InStoreProductItemsInfo(
    val title: String,
    val description: CharSequence?,
    val isExpanded: Boolean
)
