package com.valvirex.wallet.barclays.domain.wallet

/** Whether the device wallet can take a card: ready, not ready, or there is no wallet yet. */
enum class BarclaysWalletStatus { READY, NOT_READY, NO_ACTIVE_WALLET }
