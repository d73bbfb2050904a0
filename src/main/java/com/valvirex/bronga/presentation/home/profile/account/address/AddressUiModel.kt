package com.valvirex.bronga.presentation.home.profile.account.address

/** What the address screens hand their rows. */
class AddressUiModel {
    /**
     * One row of a selectable address list: the address's id (what its edit and selection report),
     * its street line, city and postal code, and whether it is the chosen one; a null [isSelected]
     * means the list offers no choice.
     */
    data class SelectableAddressItem(
        val addressId: String,
        val addressLine: String,
        val city: String,
        val postalCode: String,
        val isSelected: Boolean? = null,
    )
}
