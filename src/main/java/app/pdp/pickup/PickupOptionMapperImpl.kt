/*
 * Builds the ship and store-pickup choices for the product page from store, availability and SKU
 * data. mapToUI always starts with a shipping option. It adds a store pickup option only when the
 * item is not a gift card and pickup on the product page is enabled. The private helpers each
 * produce one label, subtitle or flag for those options. Every string comes from a weakly held
 * Context, so once that context is collected the helpers return empty text or null, and mapToUI
 * returns an empty list.
 */
package app.pdp.pickup

import android.content.Context
import app.productoptions.ProductPickupOption
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import java.lang.ref.WeakReference

class PickupOptionMapperImpl(context: Context) : PickupOptionMapper {

    /**
     * A WeakReference does not keep the Context alive, so every method re-reads it and bails out
     * when it has been cleared.
     */
    private val contextRef = WeakReference(context)

    /**
     * Branch order matters. No selected SKU gives the select-size prompt before any store check,
     * and no availability data gives the find-department prompt. Only then is the store stock
     * checked, and the test flag turns an out-of-stock result into the select-size prompt.
     */
    private fun buildSkuAvailabilityText(storeAvailability: StoreAvailability?, sku: String?, isBuyBoxTest2: Boolean): String {
        val context = contextRef.get() ?: return ""
        return when {
            sku == null -> context.getString(R.string.pdp_pickup_select_size_online_status)
            storeAvailability == null -> context.getString(R.string.pdp_pickup_find_department_status)
            isSkuAvailableInStore(storeAvailability, sku) -> context.getString(com.valvirex.common.utils.R.string.in_stock)
            isBuyBoxTest2 -> context.getString(R.string.pdp_pickup_select_size_online_status)
            else -> context.getString(R.string.btn_out_of_stock)
        }
    }

    /**
     * For a null SKU, gift cards get the options tip and other items get the select-size prompt.
     */
    private fun buildSkuStatusText(sku: SkuModel?, isGiftCard: Boolean, isBuyBoxTest2: Boolean): String {
        val context = contextRef.get() ?: return ""
        return when {
            sku == null -> if (isGiftCard) context.getString(R.string.options_tip) else context.getString(R.string.pdp_pickup_select_size_online_status)
            // Only an explicit true passes; a null isAvailable lands in this unavailable branch.
            sku.isAvailable != true -> if (isBuyBoxTest2) context.getString(R.string.pdp_pickup_select_size_online_status) else context.getString(R.string.btn_out_of_stock)
            // A non-empty backorder status is shown verbatim as the subtitle instead of the
            // in-stock text.
            sku.backorderStatus.isNullOrEmpty() -> context.getString(com.valvirex.common.utils.R.string.in_stock)
            else -> sku.backorderStatus ?: context.getString(com.valvirex.common.utils.R.string.in_stock)
        }
    }

    /**
     * The case with both pickup types is checked first, so a store offering in-store and curbside
     * pickup gets the free store pickup label. A missing store or a store with neither type falls
     * back to the generic store pickup string.
     */
    private fun buildPickupTypeText(store: Store?): String {
        val context = contextRef.get() ?: return ""
        return when {
            store == null -> context.resources.getString(com.valvirex.analytics.R.string.facet_shipping_store_pickup)
            store.pickupTypes.contains(PickupType.InStore) && store.pickupTypes.contains(PickupType.Curbside) -> context.getString(R.string.pdp_free_store_pickup)
            store.pickupTypes.contains(PickupType.InStore) -> context.getString(R.string.in_store_pickup)
            store.pickupTypes.contains(PickupType.Curbside) -> context.getString(R.string.curbside_pickup)
            else -> context.resources.getString(com.valvirex.analytics.R.string.facet_shipping_store_pickup)
        }
    }

    // The hint is only shown for stores that offer curbside pickup but not in-store pickup.
    private fun buildCurbsideHintText(store: Store?): String? {
        val context = contextRef.get() ?: return null
        return when {
            store != null && store.pickupTypes.contains(PickupType.InStore) && store.pickupTypes.contains(PickupType.Curbside) -> null
            store != null && store.pickupTypes.contains(PickupType.Curbside) -> context.getString(
                R.string.pdp_curbside_pickup_text
            )
            else -> null
        }
    }

    /**
     * With a store, the name and distance fill the pdp_store_formatted string; without a store,
     * the find-a-department prompt is used.
     */
    private fun buildStoreDistanceText(store: Store?): String {
        val context = contextRef.get() ?: return ""
        return if (store == null) {
            context.getString(R.string.find_a_department)
        } else {
            context.getString(R.string.pdp_store_formatted, store.storeName, store.distance)
        }
    }

    // Missing availability data or sku is treated as available.
    private fun isSkuAvailableInStore(storeAvailability: StoreAvailability?, sku: String?): Boolean {
        if (storeAvailability == null || sku == null) {
            return true
        }
        // Only an entry with the same SKU id that is also marked available counts, so an empty
        // list gives false.
        return storeAvailability.skuIdAvailability.any { skuAvailability -> skuAvailability.skuId == sku && skuAvailability.isAvailable }
    }

    override fun mapToUI(
        store: Store?,
        storeAvailability: StoreAvailability?,
        sku: SkuModel?,
        bopisSelected: Boolean,
        isGiftCard: Boolean,
        isBopisOnPDPEnabled: Boolean,
        isBuyBoxTest2: Boolean,
    ): List<ProductPickupOption> {
        val context = contextRef.get() ?: return emptyList()
        val shipLabel = context.getString(com.valvirex.analytics.R.string.facet_shipping_ship_it_to_me)
        val shipSubtext = buildSkuStatusText(sku, isGiftCard, isBuyBoxTest2)
        // Only an explicit false blocks shipping. No SKU, a null isAvailable or the test flag all
        // leave it available.
        val shippingAvailable = sku == null || sku.isAvailable != false || isBuyBoxTest2

        // Selected is the inverse of bopisSelected, so when both options are listed exactly one of
        // them is selected.
        val shipOption = ProductPickupOption(
            title = shipLabel,
            subtitle = shipSubtext,
            selected = !bopisSelected,
            isAvailable = shippingAvailable,
            shipAddress = null,
            shipAddressNotice = null,
        )

        return when {
            // Gift cards are checked first, so they get shipping only even when pickup on the
            // product page is enabled.
            isGiftCard -> listOf(shipOption)
            isBopisOnPDPEnabled -> {
                val label = buildPickupTypeText(store)
                val subtext = buildSkuAvailabilityText(storeAvailability, sku?.id, isBuyBoxTest2)
                // With no SKU, sku?.id is null and isSkuAvailableInStore returns true. The pickup
                // option is therefore available, with the select-size prompt as its subtitle.
                val storeAvailable = isSkuAvailableInStore(storeAvailability, sku?.id) || isBuyBoxTest2
                val storeAddress = buildStoreDistanceText(store)
                val curbsideHint = buildCurbsideHintText(store)

                listOf(
                    shipOption,
                    ProductPickupOption(
                        title = label,
                        subtitle = subtext,
                        isAvailable = storeAvailable,
                        selected = bopisSelected,
                        shipAddress = storeAddress,
                        shipAddressNotice = curbsideHint,
                    ),
                )
            }
            else -> {
                // With pickup on the product page disabled, only the shipping option is offered.
                listOf(shipOption)
            }
        }
    }
}
