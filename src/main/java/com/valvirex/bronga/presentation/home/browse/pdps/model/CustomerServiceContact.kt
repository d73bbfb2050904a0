package com.valvirex.bronga.presentation.home.browse.pdps.model

/** A way to reach customer service from a product page. */
sealed class CustomerServiceContact {
    /** A phone call to [number]. */
    data class Phone(val number: String) : CustomerServiceContact()
}
