/*
 * Converts between the domain order and its parcelable form, delegating single lines and status
 * groups to MyOrderParcelableMapper. The round trip loses data. toParcelable carries only the
 * cancellable items and the card's last four and type. toOrderDetails rebuilds the shipping
 * address as a default MyOrderAddress, sets store address and checkout provider to null, and
 * leaves fields it does not name to MyOrderDetails' defaults. An order restored this way should
 * not be used where the full details are shown.
 */
package myorders.mapping

import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderPaymentMethod
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderPaymentObject
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.AppliedGiftCardParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable

/** An order to and from the parcelable the cancel and update screens receive; lines and groups go through MyOrderParcelableMapper. */
class MyOrderDetailsParcelableMapper(private val parcelableMapper: MyOrderParcelableMapper = MyOrderParcelableMapper()) {

    /**
     * orderItems is filled from cancellableItems(), not from every line. Lines left out there are
     * absent from the parcelable and from any order rebuilt from it.
     */
    fun toParcelable(details: MyOrderDetails): MyOrderDetailsParcelable = MyOrderDetailsParcelable(
        id = details.id,
        orderDate = details.orderDate,
        status = details.status,
        orderPurchaseType = details.orderPurchaseType,
        cancellationWindowLimit = details.cancellationWindowLimit,
        changeShippingAddressWindowLimit = details.changeShippingAddressWindowLimit,
        subTotal = details.subTotal,
        shippingAmount = details.shippingAmount,
        tax = details.tax,
        totalAdjustment = details.totalAdjustment,
        total = details.total,
        orderItems = details.cancellableItems().map { parcelableMapper.mapDetailItemToParcelable(it) },
        etag = details.etag,
        groupedStatuses = details.groupedStatuses?.map { parcelableMapper.mapDetailGroupToParcelable(it) },
        lastFour = details.paymentMethod.paymentObject.lastFour,
        cardType = details.paymentMethod.paymentObject.cardType,
        appliedGiftCards = details.appliedGiftCards?.map { AppliedGiftCardParcelable(it.lastFour, it.amount) },
    )

    /**
     * A null orderItems stays null; otherwise the items are copied into a fresh mutable list. The
     * payment method is rebuilt from lastFour and cardType alone, matching what toParcelable
     * stored.
     */
    fun toOrderDetails(parcelable: MyOrderDetailsParcelable): MyOrderDetails = MyOrderDetails(
        id = parcelable.id,
        orderDate = parcelable.orderDate,
        status = parcelable.status,
        orderPurchaseType = parcelable.orderPurchaseType,
        cancellationWindowLimit = parcelable.cancellationWindowLimit,
        changeShippingAddressWindowLimit = parcelable.changeShippingAddressWindowLimit,
        subTotal = parcelable.subTotal,
        shippingAmount = parcelable.shippingAmount,
        tax = parcelable.tax,
        totalAdjustment = parcelable.totalAdjustment,
        total = parcelable.total,
        orderItems = parcelable.orderItems?.map { parcelableMapper.mapDetailItemFromParcelable(it) }?.toMutableList(),
        shippingAddress = MyOrderAddress(),
        storeAddress = null,
        checkoutProvider = null,
        etag = parcelable.etag,
        groupedStatuses = parcelable.groupedStatuses?.map { parcelableMapper.mapDetailGroupFromParcelable(it) },
        paymentMethod = MyOrderPaymentMethod(MyOrderPaymentObject(parcelable.lastFour, parcelable.cardType)),
        appliedGiftCards = parcelable.appliedGiftCards?.map { MyOrderDetailsAppliedGiftCards(it.lastFour, it.amount) },
    )
}
