package bannermapper

import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData

/** Builds the bottom banner that confirms (or reports the failure of) a bag action. */
fun interface BannerUIMapper {
    fun mapBottomBannerData(textMessage: String, isSuccess: Boolean): BottomBannerData
}
