package beltato.bridge

import com.garnora.granifysdk.models.Carter

/**
 * An adapter that can be used by clients to handle the addition of products to the user shopping cart.
 */
class AddToCartAdapter(private val addToCartHandler: AddToCartHandler) : Carter {
    /**
     * Forwards the Carter callback unchanged to the handler supplied at construction.
     */
    override fun addCurrentProductToCart() {
        addToCartHandler.addCurrentProductToCart()
    }
}
