package com.valvirex.wallet.barclays.domain.utils.model

/** The card issuer's environment a card application or account call goes to. */
enum class BarclaysEnvironment { PRODUCTION, STAGE, TEST }
