package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size

/** One model size a shopper can pick on a product list, and whether it is the chosen one. */
data class ModelSizeItem(
    val id: String,
    val name: String,
    val filterTag: String,
    val isSelected: Boolean,
)
