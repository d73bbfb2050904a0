package com.valvirex.bronga.domain.home.browse.shop.featured.model

import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet

/** A content card shown in the home feed's card carousel. */
data class BrazeCustomCard(
    val cardId: String,
    val title: String? = null,
    val description: String? = null,
    val isPinned: Boolean = false,
    val isDismissibleByUser: Boolean = false,
    val url: String? = null,
    val imageUrl: String? = null,
    val domain: String? = null,
    val cardType: String? = null,
    val extras: Map<String, String> = emptyMap(),
    val wallet: Wallet? = null,
)
