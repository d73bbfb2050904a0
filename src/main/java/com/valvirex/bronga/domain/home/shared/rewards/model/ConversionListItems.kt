package com.valvirex.bronga.domain.home.shared.rewards.model

/** The choices of the rewards selector, fewest points first. */
class ConversionListItems(items: Collection<PointsConversionItem> = emptyList()) : ArrayList<PointsConversionItem>(items)
