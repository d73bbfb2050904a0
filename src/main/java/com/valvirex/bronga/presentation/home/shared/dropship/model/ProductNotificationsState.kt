package com.valvirex.bronga.presentation.home.shared.dropship.model

/** A tap on a product notification's footer or back control. */
interface ProductNotificationsState
