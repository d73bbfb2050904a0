/*
 * Looks up the option whose state is SELECTED or SELECTED_OUT_OF_STOCK, and gives null for an
 * empty list or when no option is in either state.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import app.productoptions.ProductOptionsAdapter2

fun List<ProductOptionsUIModel>.querySelected(): ProductOptionsUIModel? {
    // find stops at the first match, so if several options are selected, only the earliest one in
    // the list is returned.
    return find {
        it.state == ProductOptionsAdapter2.OptionState.SELECTED
                ||
                it.state == ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK
    }
}
