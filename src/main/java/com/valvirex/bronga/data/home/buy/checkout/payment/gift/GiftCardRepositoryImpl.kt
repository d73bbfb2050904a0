package com.valvirex.bronga.data.home.buy.checkout.payment.gift

import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError
import result.Result
import result.map

/** The gift cards applied to the checkout: each call answers with the checkout as it stands after it. */
class GiftCardRepositoryImpl(
    private val dataSource: GiftCardDataSource,
    private val checkoutMapper: CheckoutDataMapper,
) {
    fun addGiftCard(cardToken: String, pinToken: String, lastFourDigits: String, microserviceHeader: String?): Result<Checkout, ApiError> =
        dataSource.addGiftCard(cardToken, pinToken, lastFourDigits, microserviceHeader).map(checkoutMapper::map)

    fun removeGiftCard(cardId: String, microserviceHeader: String?): Result<Checkout, ApiError> =
        dataSource.removeGiftCard(cardId, microserviceHeader).map(checkoutMapper::map)
}
