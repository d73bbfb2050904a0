package beltato.bridge

/**
 * An abstract class used to allow the bridge layer to delegate to the client when users
 * select data associated with Beltato (i.e. product, cart)
 */
abstract class NavigationHandler {
    /**
     * sku may be null, so implementations must handle a product without one.
     */
    abstract fun onProductSelected(productId: String, sku: String?)

    abstract fun onCartSelected()
}
