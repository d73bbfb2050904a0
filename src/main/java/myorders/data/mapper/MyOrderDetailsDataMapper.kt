/*
 * Builds the domain MyOrderDetails from the orders API's detail answer in one pass. Lines are
 * mapped first because the subtotal fallback sums their totals, and the total fallback in turn
 * uses that subtotal. Grouped statuses reuse mapGroupProduct for their products. Optional answer
 * fields that the domain needs as values get defaults: quantity 1, price 0.0, brand DEFAULT_BRAND,
 * or empty strings. Nullable domain fields receive the answer's value as given.
 */
package myorders.data.mapper

import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.OrderGroupProductResponse
import com.valvirex.bronga.domain.home.buy.cart.model.BrandData
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourcesData
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroupedStatusProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsSkuData
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderFee
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderPaymentTransactions

/**
 * Orders API answer -> order details. Missing amounts count as zero; lines without a product id
 * are dropped; the subtotal is the sum of the lines when the answer gives none.
 */
class MyOrderDetailsDataMapper {
    fun map(response: MyOrderDetailsResponse): MyOrderDetails {
        // A line whose productId is null, empty or blank yields null, and mapNotNull drops it.
        // orderItems can therefore be shorter than response.items, and dropped lines never count
        // toward the summed subtotal.
        val items = response.items.orEmpty().mapNotNull { item ->
            val id = item.productId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // Example: quantity null and price 12.5 give quantity 1 and totalPrice 12.5. Quantity
            // 3 with price null gives price 0.0 and totalPrice 0.0.
            val quantity = item.quantity ?: 1
            val price = item.price ?: 0.0
            // The one brand string fills both fields of BrandData, so a line without a brand gets
            // DEFAULT_BRAND in both.
            val brand = BrandData(item.brand ?: DEFAULT_BRAND, item.brand ?: DEFAULT_BRAND)
            // The sku id joins the product id and size with a dash: id "123" and size "M" give
            // "123-M", and a missing size gives "123-". A line without its own status takes the
            // order's status.
            MyOrderDetailItem(
                id = id,
                product = MyOrderDetailsProduct(
                    id = id, name = item.name.orEmpty(), price = price, discountedPrice = null, totalSavingsAmount = null,
                    salePrice = null, description = null,
                    imageResources = ImageResourcesData(listOfNotNull(item.imageUrl?.let { ImageResourceData(it, "main") })),
                    imageIds = null, brand = brand, sectionHeader = null
                ),
                quantity = quantity,
                sku = MyOrderDetailsSkuData("$id-${item.size.orEmpty()}", null, item.size, true, price, null, null),
                adjustments = null,
                totalPrice = price * quantity,
                totalDiscountedPrice = null,
                autoAdded = false,
                returnByMail = false,
                factoryWebViewUrl = null,
                status = item.status ?: response.status.orEmpty(),
            )
        }
        val summary = response.summary
        // Each summary field falls back on its own. Example: with no summary and line totals 10.0
        // and 5.0, subTotal is 15.0 and total is 15.0. With a summary of subTotal 20, shipping 5,
        // tax 2, discount 3 and no total, total is 20 + 5 + 2 − 3 = 24.0.
        val subTotal = summary?.subTotal ?: items.sumOf { it.totalPrice }
        val shipping = summary?.shipping ?: 0.0
        val tax = summary?.tax ?: 0.0
        val discount = summary?.discount ?: 0.0
        // A shipping address is built even when the answer has none, with every field null. A
        // missing store address instead leaves storeAddress null.
        val address = response.shippingAddress
        val store = response.storeAddress
        // totalReturned defaults to 0.0, while retailDeliveryFee is passed as given. homePickUpFee
        // and merchandiseCredit are wrapped in MyOrderFee only when present.
        return MyOrderDetails(
            id = response.orderNumber.orEmpty(),
            orderDate = response.createdAt.orEmpty(),
            status = response.status.orEmpty(),
            orderPurchaseType = response.orderPurchaseType,
            cancellationWindowLimit = response.cancellationWindowLimit,
            changeShippingAddressWindowLimit = response.changeShippingAddressWindowLimit,
            subTotal = subTotal,
            shippingAmount = shipping,
            tax = tax,
            totalAdjustment = discount,
            total = summary?.total ?: (subTotal + shipping + tax - discount),
            orderItems = items.toMutableList(),
            shippingAddress = MyOrderAddress(
                address?.firstName, address?.lastName, address?.addressLine1, address?.addressLine2,
                address?.city, address?.state, address?.zipCode, address?.phone
            ),
            storeAddress = store?.let { MyOrderDetailsStoreAddress(null, it.name, it.address1, it.city, it.state, it.zipCode) },
            checkoutProvider = response.checkoutProvider,
            etag = response.etag,
            groupedStatuses = response.groupedStatuses?.map { group ->
                MyOrderDetailGroup(
                    status = group.status,
                    statusDescription = group.statusDescription ?: group.status.orEmpty(),
                    pickupStoreName = group.pickupStoreName,
                    shipmentMethod = group.shipmentMethod,
                    trackingNumber = group.trackingNumber,
                    trackingUrl = group.trackingUrl,
                    carrier = group.carrier,
                    products = group.products.orEmpty().mapNotNull { mapGroupProduct(it) }
                )
            },
            paymentTransactions = response.paymentTransactions?.filter { !it.mode.isNullOrBlank() }?.map {
                // The !! cannot fail here, because the filter just above removed every transaction
                // whose mode is null or blank.
                MyOrderPaymentTransactions(it.mode!!, it.amount, it.lastFour, it.cardType)
            },
            appliedGiftCards = response.appliedGiftCards?.map { MyOrderDetailsAppliedGiftCards(it.lastFour.orEmpty(), it.applied) },
            originalOrderId = response.originalOrderId,
            shippingAddressChanged = response.shippingAddressChanged,
            totalReturned = response.totalReturned ?: 0.0,
            retailDeliveryFee = response.retailDeliveryFee,
            homePickUpFee = response.homePickUpFee?.let { MyOrderFee(it) },
            merchandiseCredit = response.merchandiseCredit?.let { MyOrderFee(it) },
        )
    }

    /** A group line without a product id is dropped; its sku falls back to the product id. */
    private fun mapGroupProduct(product: OrderGroupProductResponse): MyOrderDetailGroupedStatusProduct? {
        // Uses the same rule as order lines: a null, empty or blank id drops the product from its
        // group. Example: id "P1" with skuId null gets sku id "P1".
        val id = product.id?.takeIf { it.isNotBlank() } ?: return null
        // The 0.0 default applies to the sku's price only. discountedPrice, color and size are
        // passed through as given.
        val price = product.price ?: 0.0
        return MyOrderDetailGroupedStatusProduct(
            id = id,
            name = product.name.orEmpty(),
            brand = product.brand ?: DEFAULT_BRAND,
            imageUrl = product.imageUrl.orEmpty(),
            quantity = product.quantity ?: 1,
            sku = MyOrderDetailsSkuData(product.skuId ?: id, product.color, product.size, true, price, product.discountedPrice, null),
            factoryWebViewUrl = null,
            adjustments = null,
            isDropship = product.isDropship ?: false
        )
    }

    companion object {
        /**
         * Used as the brand of both order lines and grouped products whenever the answer gives
         * none.
         */
        const val DEFAULT_BRAND = "GP"
    }
}
