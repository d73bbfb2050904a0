package com.valvirex.bronga.presentation.home.shared.model

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState

/** The signed-in customer's store credit cards, as the wallet lists them. */
data class BarclaysCardsModel(val cards: List<BarclaysCardState> = emptyList())
