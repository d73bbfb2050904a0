package com.valvirex.bronga.presentation.home.buy.bag.model

/** Where the bag hands a bottom banner once its data is ready. */
interface BannerCallback {
    fun onBottomBannerDataReady(data: BottomBannerData)

    fun show(bannerData: BottomBannerData)
}
