package com.raltetia.core.model.placement

import network.model.NetworkOfferLayout

/** An offer's layout data (its campaign, creative id and creative) as the layout response gives it. */
typealias OfferLayout = NetworkOfferLayout
