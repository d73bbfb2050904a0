package thumbnails

import brand.ProductBrand
import brand2.Brand
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.model.ThumbnailProductDomain

/** The small product pictures of an order's lines, and the brand key their logos are looked up by. */
class ThumbnailUtils {

    /** The brand code (GP, ON, BR, AT) of a brand's name or code; another brand keeps its name, upper-cased. */
    fun toBrandKey(brandName: String): String =
        Brand.entries.firstOrNull { it.name.equals(brandName, ignoreCase = true) || it.getBrandCode().equals(brandName, ignoreCase = true) }
            ?.getBrandCode() ?: brandName.uppercase()

    /**
     * One thumbnail per line. A bag of the app's brand alone names no brand on its thumbnails (no logo is
     * shown); a bag of several brands names each line's brand.
     */
    fun getThumbnailProducts(cartItems: List<CartItem>, isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean): List<ThumbnailProductDomain> =
        cartItems.map { line ->
            ThumbnailProductDomain(
                productId = line.product.id,
                productBrand = ProductBrand.fromAbbrName(line.product.brandName?.let(::toBrandKey)),
                productName = line.product.name,
                imageURL = line.product.imageUrl.orEmpty(),
                brandName = line.product.brandName.takeUnless { isSingleBrandedBagAndMatchesWithCurrentBrand },
                quantity = line.quantity,
            )
        }
}
