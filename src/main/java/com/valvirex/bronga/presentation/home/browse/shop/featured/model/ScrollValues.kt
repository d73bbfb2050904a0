package com.valvirex.bronga.presentation.home.browse.shop.featured.model

/** Where the home feed was scrolled to: the first visible row and its top offset. */
data class ScrollValues(var index: Int, var topView: Int)
