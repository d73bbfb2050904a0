/*
 * Callback contract for reporting that a product, given by its id, was selected.
 */
package app.imagecarousel

interface ProductListener {
    fun onProductSelected(productId: String)
}
