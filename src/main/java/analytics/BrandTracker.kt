/*
 * Declares four brand interaction callbacks, each taking the brand name.
 */
package analytics

interface BrandTracker {
    fun trackBrandClick(brand: String)

    fun trackBrandSearch(brand: String)

    fun trackBrandView(brand: String)

    fun trackBrandFilter(brand: String)
}
