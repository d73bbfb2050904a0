package checkout

/** Where accelerated checkout sends a guest whose profile is incomplete. */
sealed class Navigation {
    object GoToGuestAddAddressFlow : Navigation()
    object GoToGuestAddPickUpFlow : Navigation()
}
