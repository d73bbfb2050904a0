package com.valvirex.wallet.barclays.data.card.provisioning.model

/** Where the card is provisioned to. */
enum class ProvisionType { WALLET }
