/*
 * Declares how store, availability and SKU data plus feature flags become the product page's
 * pickup option list, with isBuyBoxTest2 defaulting to false.
 */
package app.pdp.pickup

import app.productoptions.ProductPickupOption
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.domain.home.shared.account.store.model.Store

interface PickupOptionMapper {
    fun mapToUI(
        store: Store?,
        storeAvailability: StoreAvailability?,
        sku: SkuModel?,
        bopisSelected: Boolean,
        isGiftCard: Boolean,
        isBopisOnPDPEnabled: Boolean,
        isBuyBoxTest2: Boolean = false,
    ): List<ProductPickupOption>
}
