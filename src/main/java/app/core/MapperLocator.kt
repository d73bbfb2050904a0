/*
 * Gives RepositoryRegistry's repositories one lazily built instance of each data mapper: a
 * property's initializer runs on its first read, and every later read returns that same object.
 * Kotlin's default lazy is synchronized, so concurrent first reads still build only one instance.
 */
package app.core

import app.data.mapper.CartItemDataMapper
import app.recommendations3.RecommendationMapper
import cartusecase.CartResponseMapper
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutCardBodyMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntryDataMapper
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderMapper
import store.StoreDTOMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import myorders.data.mapper.MyOrderDetailsDataMapper
import myorders.data.mapper.MyOrderTrackingDataMapper

/**
 * The data mappers RepositoryRegistry hands to its repositories. They keep no state, so one of
 * each serves the whole process.
 */
object MapperLocator {
    val myOrderDetailsDataMapper: MyOrderDetailsDataMapper by lazy { MyOrderDetailsDataMapper() }
    val myOrderTrackingDataMapper: MyOrderTrackingDataMapper by lazy { MyOrderTrackingDataMapper() }
    val productRecommendationsDataMapper: RecommendationMapper by lazy { RecommendationMapper() }
    val shippingAddressDataMapper: ShippingAddressDataMapper by lazy { ShippingAddressDataMapper() }
    /**
     * CheckoutDataMapper gets its own CartItemDataMapper, created inside the initializer and not
     * reachable through this object.
     */
    val checkoutDataMapper: CheckoutDataMapper by lazy { CheckoutDataMapper(CartItemDataMapper()) }
    val checkoutAddressBodyMapper: CheckoutAddressBodyMapper by lazy { CheckoutAddressBodyMapper() }
    val checkoutCardBodyMapper: CheckoutCardBodyMapper by lazy { CheckoutCardBodyMapper() }
    val vaultEntryDataMapper: VaultEntryDataMapper by lazy { VaultEntryDataMapper() }
    val checkoutPlaceOrderMapper: CheckoutPlaceOrderMapper by lazy { CheckoutPlaceOrderMapper() }
    /**
     * A plain getter rather than lazy: it returns CartResponseMapper as referenced, with nothing
     * constructed here.
     */
    val myBagDataMapper: CartResponseMapper get() = CartResponseMapper
    val storeDTOMapper: StoreDTOMapper by lazy { StoreDTOMapper() }
}
