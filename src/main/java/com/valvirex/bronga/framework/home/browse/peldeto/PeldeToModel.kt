package com.valvirex.bronga.framework.home.browse.peldeto

import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable

/** The promo drawer's content: the promos it lists. */
data class PeldeToModel(val discover: List<DiscoverParcelable>)
