/*
 * Adds to product selection a second callback for an action on a product, given by its id.
 */
package app.imagecarousel

interface ProductActionListener : ProductListener {
    fun onProductAction(productId: String)
}
