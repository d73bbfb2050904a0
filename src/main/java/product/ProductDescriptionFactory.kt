package product

import androidx.navigation.NavDirections
import app.deeplink2.Deeplink
import app.styleables.ComingFromActions
import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedActions

/**
 * Turns a product description into where it leads. A description names a product as an in-app
 * product link ("<scheme>://products/<id>"), a web product link with a pid parameter
 * ("...product.do?pid=<id>") or a bare product id; it opens that product's page. A description
 * that names no product (blank, "<scheme>://products", a link without pid) opens the product list.
 */
object ProductDescriptionFactory {
    private const val PRODUCT_SOURCE = "departments"
    private val bareId = Regex("[A-Za-z0-9_-]+")

    fun createFromDescription(productDescription: String): NavDirections {
        val productId = productIdOf(productDescription.trim())
        return if (productId != null) {
            FeaturedActions.buildProductDetailDest(productId = productId, productSource = PRODUCT_SOURCE)
        } else {
            ComingFromActions.actionToProductList(null, "", PRODUCT_SOURCE)
        }
    }

    private fun productIdOf(description: String): String? {
        if (description.isEmpty()) return null
        Deeplink(description).queryParams()["pid"]?.takeIf { it.isNotBlank() }?.let { return it }
        val path = description.substringAfter("://", "").substringBefore('?').substringBefore('#')
        if (path.isNotEmpty()) {
            val parts = path.split('/').filter { it.isNotEmpty() }
            return parts.takeIf { it.size == 2 && it[0] == "products" }?.get(1)
        }
        return description.takeIf { bareId.matches(it) }
    }
}
