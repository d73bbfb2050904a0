/*
 * Fill and Fit are singletons under an unsealed interface, so when expressions need else.
 */
package layout.model

interface Container {
    object Fill: Container
    object Fit: Container
}
