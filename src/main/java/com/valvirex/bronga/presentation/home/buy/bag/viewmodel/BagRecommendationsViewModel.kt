package com.valvirex.bronga.presentation.home.buy.bag.viewmodel

import amscontent.AmsKeyValueLocalContentUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.domain.home.buy.cart.model.ShippingHeaderInfo
import com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import kotlinx.coroutines.launch

/**
 * The banner over the bag's recommendations: how much is still to add for free shipping, against
 * the loyalty shipping threshold the content service stored. Without a stored threshold there is
 * no offer, so the banner has no text.
 */
class BagRecommendationsViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val shippingBannerTextMapper: ShippingBannerTextMapper,
) : ViewModel() {
    private val shippingBanner = MutableLiveData<ShippingBannerTextMapper.ShippingBanner>()
    val shippingBannerLiveData: LiveData<ShippingBannerTextMapper.ShippingBanner> get() = shippingBanner

    /** Maps the banner again for the bag's current subtotal. */
    fun onBagSubtotalChanged(subtotal: Double) {
        viewModelScope.launch {
            val key = AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD
            val threshold = amsKeyValueLocalContentUseCase.getValue(key)?.toDoubleOrNull()
            shippingBanner.value = shippingBannerTextMapper.map(ShippingHeaderInfo(subtotal, threshold))
        }
    }
}
