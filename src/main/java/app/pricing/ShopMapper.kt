package app.pricing

import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel

/**
 * Cleans a shop (category) result before the screens see it: products without an id are dropped,
 * and a product listed twice keeps only its first place.
 */
class ShopMapper {
    fun map(model: ProductListModel): ProductListModel {
        val products = model.products ?: return model
        return model.copy(products = ArrayList(products.filter { it.id.isNotBlank() }.distinctBy { it.id }))
    }
}
