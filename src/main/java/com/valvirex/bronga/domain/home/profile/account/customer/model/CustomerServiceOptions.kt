/*
 * Defines the kinds of row the customer-service screen can list: section titles, web links, phone
 * calls, spacers, and entries for the do-not-sell request and account deletion.
 */
package com.valvirex.bronga.domain.home.profile.account.customer.model

/** A row of the customer-service screen. */
sealed class CustomerServiceOptions {
    data class TitleSection(val text: String) : CustomerServiceOptions()
    data class WebUrlOption(val text: String, val url: String) : CustomerServiceOptions()
    data class PhoneCallOption(val text: String, val phone: String) : CustomerServiceOptions()
    object EmptySpace : CustomerServiceOptions()
    data class DoNoSellMyInfoOption(val text: String) : CustomerServiceOptions()
    /**
     * Its url may be null, unlike WebUrlOption's.
     */
    data class DeleteAccountOption(val text: String, val url: String?) : CustomerServiceOptions()
}
