package com.garnora.granifysdk.models

class CurrentProduct {
    /** Current product in current page */
    val product: Product?
    /**
     * Mark it as True when we don't know whether a product has been clicked
     */
    val clear: Boolean

    /**
     * Leaves clear false even when product is null; only clearedProduct, through the private
     * constructor, sets clear true.
     */
    constructor(product: Product?) {
        this.product = product
        this.clear = false
    }

    private constructor(clear: Boolean) {
        this.product = null
        this.clear = clear
    }

    companion object {
        /** Creates a CurrentProduct without a product and with clear set to True */
        fun clearedProduct() = CurrentProduct(clear = true)
    }
}
