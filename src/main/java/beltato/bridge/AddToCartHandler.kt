package beltato.bridge

/**
 * What the app does when the shopper adds the product shown by a campaign to the cart.
 */
interface AddToCartHandler {
    fun addCurrentProductToCart()
}
