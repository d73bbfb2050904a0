/*
 * Maps options to UI rows in list order, picking each row's state from its index: selected,
 * disabled or both.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import app.productoptions.ProductOptionsAdapter2.OptionState
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel

/** Turns product options into option rows: the selected one, out-of-stock ones and the rest. */
class ProductOptionsUIMapper {
    /**
     * Indexes, not ids, tie the selection and the disabled set to rows.
     */
    fun toProductOptionsUIModel(
        optionsList: List<ProductOptionsModel>,
        currentColorSelected: Int,
        disabledOptionsIndex: Set<Int> = emptySet()
    ): List<ProductOptionsUIModel> = optionsList.mapIndexed { index, option ->
        val disabled = index in disabledOptionsIndex
        ProductOptionsUIModel(
            id = option.id,
            label = option.label,
            state = when {
                // Selection is tested first, so currentColorSelected 2 with disabledOptionsIndex
                // {2} gives SELECTED_OUT_OF_STOCK; an index outside the list selects no row.
                index == currentColorSelected && disabled -> OptionState.SELECTED_OUT_OF_STOCK
                index == currentColorSelected -> OptionState.SELECTED
                disabled -> OptionState.OUT_OF_STOCK
                else -> OptionState.NORMAL
            },
            imageUrl = option.imagePattern?.url,
            hex = option.hex
        )
    }
}
