package myorders.data.mapper

import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsOrderItem

/**
 * Orders API answer -> order details. Missing amounts count as zero; lines without a product id
 * are dropped; the subtotal is the sum of the lines when the answer gives none.
 */
class MyOrderDetailsDataMapper {
    fun map(response: MyOrderDetailsResponse): MyOrderDetails {
        val items = response.items.orEmpty().mapNotNull { item ->
            val id = item.productId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            MyOrderDetailsOrderItem(
                productId = id,
                name = item.name.orEmpty(),
                size = item.size,
                quantity = item.quantity ?: 1,
                unitPrice = item.price ?: 0.0,
                status = item.status ?: response.status.orEmpty(),
                imageUrl = item.imageUrl,
            )
        }
        val summary = response.summary
        val subTotal = summary?.subTotal ?: items.sumOf { it.lineTotal }
        val shipping = summary?.shipping ?: 0.0
        val tax = summary?.tax ?: 0.0
        val discount = summary?.discount ?: 0.0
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
            orderItems = items,
            shippingAddress = response.shippingAddress,
            storeAddress = response.storeAddress,
            checkoutProvider = response.checkoutProvider,
            etag = response.etag,
        )
    }
}
