package beltato.bridge

import com.garnora.granifysdk.models.Navigator

/**
 * Adapts a [NavigationHandler] into the types defined by the [Navigator] interface.
 */
class NavigatorAdapter(private val handler: NavigationHandler?) : Navigator {
    /**
     * When the handler is null, both navigation calls do nothing and raise no error.
     */
    override fun navigateToCart() {
        handler?.onCartSelected()
    }

    override fun navigateToProduct(productId: String, sku: String?) {
        handler?.onProductSelected(productId = productId, sku = sku)
    }
}
