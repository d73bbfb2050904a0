package app.checkout2

import checkout.Navigation
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutPromiseNavigation

class AcceleratedCheckoutNavigator {
    sealed class AcceleratedCheckoutResult {
        object NoFlow : AcceleratedCheckoutResult()
        data class AcceleratedCheckoutGuestFlow(
            val guestNavigation: Navigation
        ) : AcceleratedCheckoutResult()
    }

    /**
     * Resolves accelerated checkout navigation.
     * If the navigation is a guest navigation and the profile is incomplete (missing name or no addresses),
     * returns a guest flow Navigation; otherwise returns NoFlow.
     */
    fun resolveAcceleratedNavigation(
        navigation: CheckoutPromiseNavigation,
        person: Person?,
        addresses: List<CheckoutAddress>?
    ): AcceleratedCheckoutResult {
        // Eligibility already requires one of the two guest navigations, so the branches below
        // only pick which guest flow to open.
        val isGuestFlow = isGuestFlowEligible(navigation, person, addresses)

        return when {
            isGuestFlow && navigation == CheckoutPromiseNavigation.GuestAddAddress ->
                AcceleratedCheckoutResult.AcceleratedCheckoutGuestFlow(Navigation.GoToGuestAddAddressFlow)

            isGuestFlow && navigation == CheckoutPromiseNavigation.GuestAddPickUp ->
                AcceleratedCheckoutResult.AcceleratedCheckoutGuestFlow(Navigation.GoToGuestAddPickUpFlow)

            else -> AcceleratedCheckoutResult.NoFlow
        }
    }

    /**
     * A null person counts as missing both names, and null or empty addresses count as none.
     * Example: a person with both names and one saved address gives NoFlow.
     */
    private fun isGuestFlowEligible(
        navigation: CheckoutPromiseNavigation,
        person: Person?,
        addresses: List<CheckoutAddress>?
    ): Boolean {
        // navigation == GuestAddAddress or GuestAddPickUp
        // AND first name OR last name is empty OR no addresses exist
        return (navigation == CheckoutPromiseNavigation.GuestAddAddress || navigation == CheckoutPromiseNavigation.GuestAddPickUp) &&
            (person?.firstName.isNullOrEmpty() || person?.lastName.isNullOrEmpty() || addresses.isNullOrEmpty())
    }
}
