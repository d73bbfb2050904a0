/*
 * Converts order-detail domain models to their parcelable counterparts and back. Public methods
 * cover detail items and detail groups in both directions, and private helpers convert the nested
 * product, SKU, image, adjustment, brand and grouped-product parts in mirrored pairs. Fields are
 * copied one to one, with no defaults or filtering, so a round trip keeps every field these
 * methods set. Nullable adjustment lists stay null instead of turning into empty lists.
 */
package myorders.mapping

import com.valvirex.bronga.domain.home.buy.cart.model.BrandData
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourcesData
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderAdjustment
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroupedStatusProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsSkuData
import com.valvirex.bronga.presentation.home.buy.checkout.model.BrandParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.ImageResourceViewEntity
import com.valvirex.bronga.presentation.home.buy.checkout.model.ImageResourcesParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderAdjustmentParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailGroupParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailGroupedStatusProductParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailItemParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailsProductParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailsSkuDataParcelable

/**
 * Holds no state, so one instance can be shared; each call builds new objects.
 */
class MyOrderParcelableMapper {

    /**
     * Copies scalar fields directly and hands the nested product, SKU and adjustments to the
     * private helpers. A field added to either model has to be added here and in
     * mapDetailItemFromParcelable, or it is dropped on the way through.
     */
    fun mapDetailItemToParcelable(orderItem: MyOrderDetailItem): MyOrderDetailItemParcelable {
        // Adjustments use a safe call, so null stays null and an empty list maps to an empty list;
        // product and SKU are passed straight to helpers that take non-null arguments.
        return MyOrderDetailItemParcelable(
            id = orderItem.id,
            product = mapProductToParcelable(orderItem.product),
            quantity = orderItem.quantity,
            sku = mapSkuToParcelable(orderItem.sku),
            adjustments = orderItem.adjustments?.map { mapAdjustmentToParcelable(it) },
            totalPrice = orderItem.totalPrice,
            totalDiscountedPrice = orderItem.totalDiscountedPrice,
            autoAdded = orderItem.autoAdded,
            returnByMail = orderItem.returnByMail,
            factoryWebViewUrl = orderItem.factoryWebViewUrl
        )
    }

    /**
     * Reverses mapDetailItemToParcelable field for field, so converting an item there and back
     * gives the same field values.
     */
    fun mapDetailItemFromParcelable(orderParcelable: MyOrderDetailItemParcelable): MyOrderDetailItem {
        return MyOrderDetailItem(
            id = orderParcelable.id,
            product = mapProductFromParcelable(orderParcelable.product),
            quantity = orderParcelable.quantity,
            sku = mapSkuFromParcelable(orderParcelable.sku),
            adjustments = orderParcelable.adjustments?.map { mapAdjustmentFromParcelable(it) },
            totalPrice = orderParcelable.totalPrice,
            totalDiscountedPrice = orderParcelable.totalDiscountedPrice,
            autoAdded = orderParcelable.autoAdded,
            returnByMail = orderParcelable.returnByMail,
            factoryWebViewUrl = orderParcelable.factoryWebViewUrl
        )
    }

    /**
     * Passes the shipment-level fields through unchanged and converts each grouped product in
     * turn, so the product list keeps its order and size; products is read without a null check,
     * unlike adjustments.
     */
    fun mapDetailGroupToParcelable(myOrderDetailGroup: MyOrderDetailGroup): MyOrderDetailGroupParcelable {
        return MyOrderDetailGroupParcelable(
            status = myOrderDetailGroup.status,
            statusDescription = myOrderDetailGroup.statusDescription,
            pickupStoreName = myOrderDetailGroup.pickupStoreName,
            shipmentMethod = myOrderDetailGroup.shipmentMethod,
            trackingNumber = myOrderDetailGroup.trackingNumber,
            trackingUrl = myOrderDetailGroup.trackingUrl,
            carrier = myOrderDetailGroup.carrier,
            products = myOrderDetailGroup.products.map { mapGroupedStatusProductToParcelable(it) }
        )
    }

    /**
     * Reverses mapDetailGroupToParcelable; both methods must list the same fields to stay in step.
     */
    fun mapDetailGroupFromParcelable(myOrderDetailGroupParcelable: MyOrderDetailGroupParcelable): MyOrderDetailGroup {
        return MyOrderDetailGroup(
            status = myOrderDetailGroupParcelable.status,
            statusDescription = myOrderDetailGroupParcelable.statusDescription,
            pickupStoreName = myOrderDetailGroupParcelable.pickupStoreName,
            shipmentMethod = myOrderDetailGroupParcelable.shipmentMethod,
            trackingNumber = myOrderDetailGroupParcelable.trackingNumber,
            trackingUrl = myOrderDetailGroupParcelable.trackingUrl,
            carrier = myOrderDetailGroupParcelable.carrier,
            products = myOrderDetailGroupParcelable.products.map {
                // Each parcelable product goes back through the grouped-product helper, keeping
                // its position in the list.
                mapGroupedStatusProductFromParcelable(
                    it
                )
            }
        )
    }

    /**
     * Image resources and brand each go through their own helper, while imageIds is assigned
     * directly without any conversion.
     */
    private fun mapProductToParcelable(product: MyOrderDetailsProduct): MyOrderDetailsProductParcelable {
        return MyOrderDetailsProductParcelable(
            id = product.id,
            name = product.name,
            price = product.price,
            discountedPrice = product.discountedPrice,
            totalSavingsAmount = product.totalSavingsAmount,
            salePrice = product.salePrice,
            description = product.description,
            imageResources = mapImageResourcesToParcelable(product.imageResources),
            imageIds = product.imageIds,
            brand = mapBrandToParcelable(product.brand),
            sectionHeader = product.sectionHeader
        )
    }

    /**
     * Reverses mapProductToParcelable; the reverse helpers for images and brand are the ones
     * ending in ToData.
     */
    private fun mapProductFromParcelable(
        productParcelable: MyOrderDetailsProductParcelable
    ): MyOrderDetailsProduct {
        return MyOrderDetailsProduct(
            id = productParcelable.id,
            name = productParcelable.name,
            price = productParcelable.price,
            discountedPrice = productParcelable.discountedPrice,
            totalSavingsAmount = productParcelable.totalSavingsAmount,
            salePrice = productParcelable.salePrice,
            description = productParcelable.description,
            imageResources = mapImageResourcesToData(productParcelable.imageResources),
            imageIds = productParcelable.imageIds,
            brand = mapBrandToData(productParcelable.brand),
            sectionHeader = productParcelable.sectionHeader
        )
    }

    /**
     * This SKU mapping is used by both detail items and grouped products, so a change here affects
     * both paths.
     */
    private fun mapSkuToParcelable(sku: MyOrderDetailsSkuData): MyOrderDetailsSkuDataParcelable {
        return MyOrderDetailsSkuDataParcelable(
            id = sku.id,
            color = sku.color,
            size = sku.size,
            isAvailable = sku.isAvailable,
            price = sku.price,
            discountedPrice = sku.discountedPrice,
            imageIds = sku.imageIds
        )
    }

    /**
     * Reverses mapSkuToParcelable field for field.
     */
    private fun mapSkuFromParcelable(
        skuParcelable: MyOrderDetailsSkuDataParcelable
    ): MyOrderDetailsSkuData {
        return MyOrderDetailsSkuData(
            id = skuParcelable.id,
            color = skuParcelable.color,
            size = skuParcelable.size,
            isAvailable = skuParcelable.isAvailable,
            price = skuParcelable.price,
            discountedPrice = skuParcelable.discountedPrice,
            imageIds = skuParcelable.imageIds
        )
    }

    /**
     * Only the zero list is carried over. Each entry keeps its url and usage, and an empty list
     * maps to an empty list.
     */
    private fun mapImageResourcesToParcelable(imageResourcesData: ImageResourcesData): ImageResourcesParcelable {
        return ImageResourcesParcelable(
            zero = imageResourcesData.zero.map {
                ImageResourceViewEntity(
                    url = it.url, usage = it.usage
                )
            }
        )
    }

    private fun mapImageResourcesToData(imageResourcesParcelable: ImageResourcesParcelable): ImageResourcesData {
        // Rebuilds each entry with positional arguments (url, then usage), so a reordering of the
        // ImageResourceData constructor would silently swap the two.
        return ImageResourcesData(
            zero = imageResourcesParcelable.zero.map { ImageResourceData(it.url, it.usage) }
        )
    }

    /**
     * Copies type, amount, code and description unchanged; both detail items and grouped products
     * call it.
     */
    private fun mapAdjustmentToParcelable(adjustment: MyOrderAdjustment): MyOrderAdjustmentParcelable {
        return MyOrderAdjustmentParcelable(
            type = adjustment.type,
            amount = adjustment.amount,
            code = adjustment.code,
            description = adjustment.description
        )
    }

    /**
     * Reverses mapAdjustmentToParcelable for the same four fields.
     */
    private fun mapAdjustmentFromParcelable(adjustmentParcelable: MyOrderAdjustmentParcelable): MyOrderAdjustment {
        return MyOrderAdjustment(
            type = adjustmentParcelable.type,
            amount = adjustmentParcelable.amount,
            code = adjustmentParcelable.code,
            description = adjustmentParcelable.description
        )
    }

    /**
     * Only id and abbrName are carried.
     */
    private fun mapBrandToParcelable(brandData: BrandData): BrandParcelable {
        return BrandParcelable(
            id = brandData.id, abbrName = brandData.abbrName
        )
    }

    /**
     * Reverses mapBrandToParcelable.
     */
    private fun mapBrandToData(brandParcelable: BrandParcelable): BrandData {
        return BrandData(id = brandParcelable.id, abbrName = brandParcelable.abbrName)
    }

    /**
     * Unlike detail-item products, brand is assigned directly here instead of going through
     * mapBrandToParcelable, and the product appears only as flat fields such as name and imageUrl.
     * The SKU shares the detail-item helper, and adjustments keep null as null.
     */
    private fun mapGroupedStatusProductToParcelable(
        myOrderDetailGroupedStatusItem: MyOrderDetailGroupedStatusProduct
    ): MyOrderDetailGroupedStatusProductParcelable {
        return MyOrderDetailGroupedStatusProductParcelable(
            id = myOrderDetailGroupedStatusItem.id,
            name = myOrderDetailGroupedStatusItem.name,
            brand = myOrderDetailGroupedStatusItem.brand,
            imageUrl = myOrderDetailGroupedStatusItem.imageUrl,
            quantity = myOrderDetailGroupedStatusItem.quantity,
            sku = mapSkuToParcelable(myOrderDetailGroupedStatusItem.sku),
            factoryWebViewUrl = myOrderDetailGroupedStatusItem.factoryWebViewUrl,
            adjustments = myOrderDetailGroupedStatusItem.adjustments?.map {
                mapAdjustmentToParcelable(
                    it
                )
            },
            isDropship = myOrderDetailGroupedStatusItem.isDropship
        )
    }

    /**
     * Reverses mapGroupedStatusProductToParcelable, including isDropship, so both methods must
     * change together when a field is added.
     */
    private fun mapGroupedStatusProductFromParcelable(
        orderParcelable: MyOrderDetailGroupedStatusProductParcelable
    ): MyOrderDetailGroupedStatusProduct {
        return MyOrderDetailGroupedStatusProduct(
            id = orderParcelable.id,
            name = orderParcelable.name,
            brand = orderParcelable.brand,
            imageUrl = orderParcelable.imageUrl,
            quantity = orderParcelable.quantity,
            sku = mapSkuFromParcelable(orderParcelable.sku),
            factoryWebViewUrl = orderParcelable.factoryWebViewUrl,
            adjustments = orderParcelable.adjustments?.map { mapAdjustmentFromParcelable(it) },
            isDropship = orderParcelable.isDropship
        )
    }
}
