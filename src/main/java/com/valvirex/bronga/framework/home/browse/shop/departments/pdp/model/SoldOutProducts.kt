package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** The products a brand lists as sold out, as the sold-out feature's configuration holds them. */
data class SoldOutProducts(
    val soldout: List<SoldOutProduct> = emptyList()
)

/** Product ids sold out together and the date ("dd/MM/yyyy") after which their images count as expired. */
data class SoldOutProduct(
    val pids: List<String> = emptyList(),
    val expirationDate: String = ""
)
