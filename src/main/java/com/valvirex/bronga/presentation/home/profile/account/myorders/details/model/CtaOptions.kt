package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

/** The links an order's details offer below its charges: start a return, or get help with the order. */
enum class CtaOptions { RETURN_ITEMS, ORDER_HELP }
