package accelerated.review

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import featureflags.FeatureFlagHelper

/**
 * Delivery to a UPS access point: offered when the flag is on and the bag has lines that ship. The
 * checkout keeps such a delivery as its own group ([GROUP_TYPE_UPS]) with the access point's address.
 */
class UpsUseCase(private val featureFlagHelper: FeatureFlagHelper) {

    fun isUpsEnabled(checkout: Checkout): Boolean =
        featureFlagHelper.isFeatureEnabled(FLAG_UPS_ACCESS_POINT) && checkout.pickUpOrderType != PickupOrderType.OnlyPickup

    fun findUpsGroup(checkoutGroups: List<CheckoutGroup>): CheckoutGroup? =
        checkoutGroups.firstOrNull { it.groupType == GROUP_TYPE_UPS }

    fun hasUpsGroup(checkoutGroups: List<CheckoutGroup>): Boolean = findUpsGroup(checkoutGroups) != null

    /** The shopper chose an access point: UPS is offered and its group has an address. */
    fun isUpsShippingSelected(checkout: Checkout): Boolean =
        isUpsEnabled(checkout) && findUpsGroup(checkout.checkoutGroups)?.deliveryInfo?.deliveryAddress != null

    companion object {
        const val FLAG_UPS_ACCESS_POINT = "ups_access_point"
        const val GROUP_TYPE_UPS = "ups-access-point"
    }
}
