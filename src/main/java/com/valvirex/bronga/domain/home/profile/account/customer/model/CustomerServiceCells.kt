package com.valvirex.bronga.domain.home.profile.account.customer.model

/** The help topics the customer-service screen lists, each a page of the help site ([path]). */
enum class CustomerServiceCells(val path: String) {
    ORDER_STATUS("help/order-status"),
    SHIPPING("help/shipping"),
    RETURNS("help/returns"),
    FAQ("help/faq")
}
