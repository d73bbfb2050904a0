package com.valvirex.bronga.presentation.home.buy.bag.view

import androidx.annotation.ColorRes
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType

/** What the bag's info banner shows. */
sealed class InfoBannerMessage {
    /** A message in the style of [type], on [backgroundColor]. */
    data class MessageData(
        val message: CharSequence,
        val type: BannerMessageType,
        @ColorRes val backgroundColor: Int
    ) : InfoBannerMessage()
}
