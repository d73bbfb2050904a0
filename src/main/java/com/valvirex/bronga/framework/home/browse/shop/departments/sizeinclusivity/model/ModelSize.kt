package com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model

/**
 * One model size (the model a product is shown on) of a category: its id (its position in the
 * category's list, the value the model-size preference stores), its name and the filter tag that
 * selects it.
 */
data class ModelSize(
    val id: String,
    val name: String,
    val categoryId: String,
    val filterTag: String,
)
