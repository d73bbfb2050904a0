package com.valvirex.bronga.presentation.home.buy.bag.model

import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/** The rows the bag screen lists, and how the bag is fulfilled ("Ship", "Bopis", "Mixed"). */
data class MyBagUIContentsModel(
    val myBagItems: List<MyBagUIModel>,
    val bagType: String? = null
)
