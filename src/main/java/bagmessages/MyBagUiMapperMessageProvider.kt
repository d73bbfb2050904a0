package bagmessages

import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage

/** Texts the bag's drop-down messages are built from. */
interface MyBagUiMapperMessageProvider {
    fun getInfoBannerMessage(message: CharSequence, type: BannerMessageType): InfoBannerMessage.MessageData

    fun getBrandName(): String
}
