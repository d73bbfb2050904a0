package promo.tracking

import brand2.Brand

/** What a "bag loaded" event reports of the brand: its name as analytics knows it. */
internal fun Brand.bagLoadedInfo(): String = trackingName()
