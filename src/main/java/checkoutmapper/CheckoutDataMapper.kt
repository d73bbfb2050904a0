package checkoutmapper

import app.data.mapper.CartItemDataMapper
import checkoutmodels.GiftOptions
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import com.valvirex.bronga.domain.home.buy.checkout.model.Points
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethod
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToLong

/** Turns the server's checkout summary into the app's [Checkout]. */
class CheckoutDataMapper(private val cartItemDataMapper: CartItemDataMapper) {

    /**
     * Lines sent to a store (shipToNode) are picked up: the order is pickup only, shipping only or both (omni).
     * Promotions take [CheckoutResponse.discount] off the subtotal and [CheckoutResponse.shipping] is
     * added; gift cards then pay what they can of the rest, and [CheckoutResponse.total] is what is
     * left to pay. Gift cards cover the order when at least one is applied and nothing is left to pay.
     * The points redeemed (none: 0) and the amount they take off are the checkout's points.
     */
    fun map(response: CheckoutResponse): Checkout {
        val afterSavings = round2(response.subtotal - response.discount)
        val giftCardsApplied = round2(response.giftCards.sumOf { it.applied })
        return Checkout(
            cartItems = response.items.map(cartItemDataMapper::map),
            shippingAddresses = response.shippingAddresses?.map {
                CheckoutAddress(
                    it.firstName, it.lastName, it.address1, it.address2, it.city, it.state, it.zip, it.phone.orEmpty(),
                    it.selected, it.id,
                )
            },
            shippingMethods = response.shippingMethods.map {
                ShippingMethod(
                    id = it.id, typeId = it.id, name = it.name, price = it.price, selected = it.selected,
                    getItByDate = LocalDate.now().plusDays(it.days.toLong()).format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)),
                )
            },
            appliedGiftCards = response.giftCards.map { AppliedGiftCards(it.id, it.lastFour, it.applied) },
            giftCardCoversOrderPayment = response.giftCards.isNotEmpty() && response.total <= 0.0,
            pickUpOrderType = response.items.count { it.shipToNode != null }.let { picked ->
                when (picked) {
                    0 -> PickupOrderType.OnlyShipping
                    response.items.size -> PickupOrderType.OnlyPickup
                    else -> PickupOrderType.OmniOrder
                }
            },
            pickUp = response.pickupPerson?.let { Checkout.PickUp(it) },
            giftOptions = response.giftMessage?.let { GiftOptions(it) },
            points = Points(response.points?.points ?: 0, (response.points?.amount ?: 0).toDouble()),
            orderSummary = Checkout.OrderSummary(
                subTotal = response.subtotal,
                savings = response.discount,
                subTotalAfterSavings = afterSavings,
                shipping = response.shipping,
                subtotalBeforeGiftCards = round2(afterSavings + response.shipping),
                giftCards = giftCardsApplied,
                total = response.total,
                savingsSummary = Checkout.SavingsSummary(
                    promos = response.discount,
                    rewards = (response.points?.amount ?: 0).toDouble(),
                    promoCount = if (response.discount > 0.0) response.promoCodes.size else 0,
                ),
            ),
        )
    }

    private fun round2(value: Double): Double = (value * 100).roundToLong() / 100.0
}
