package com.valvirex.bronga.presentation.home.profile.account.myorders

/** The button an order group shows: none, track the shipment, or cancel the order. */
enum class OrdersVisualTrackerButtonType { NONE, TRACK_ORDER, CANCEL_ORDER }
