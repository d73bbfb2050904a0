package com.valvirex.bronga.presentation.home.shared

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType

/** Which application code and pre-apply source a card application started from a screen uses. */
interface CardApplyDataHelper {
    fun getPreApplySourceType(comingFromType: CardApplyDataHelperImpl.ComingFromType): PreApplySourceType

    fun getApplyDataCode(comingFromType: CardApplyDataHelperImpl.ComingFromType): String
}
