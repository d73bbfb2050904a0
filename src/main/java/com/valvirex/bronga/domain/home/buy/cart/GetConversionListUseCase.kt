/*
 * Looks up the wallet, works out the checkout amount left after any points already applied, and
 * converts the wallet's active points against that amount. The conversion result arrives as a flow
 * that is collected to completion. The last Success value seen becomes the result, so a missing
 * wallet or a flow with no Success gives null.
 */
package com.valvirex.bronga.domain.home.buy.cart

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import result.Success
import wallet.WalletUseCase
import amount.AmountForPointsConversionUseCase
import conversion.PointsConversionUseCase

class GetConversionListUseCase(
    private val walletUseCase: WalletUseCase,
    private val amountForPointsConversionUseCase: AmountForPointsConversionUseCase,
    private val pointsConversionUseCase: PointsConversionUseCase
) {
    suspend fun getConversionListResponse(checkout: Checkout): ConversionListItems? {
        var response: ConversionListItems? = null
        val wallet = walletUseCase.getWallet()
        if (wallet != null) {
            val availablePoints = wallet.mtl.points.activePoints
            val subTotal = checkout.orderSummary.subTotalAfterSavings
            // A checkout with no points passes 0.00 to the remaining-amount calculation.
            val pointsAmount = checkout.points?.amount ?: 0.00
            val remainingPointsAmount = amountForPointsConversionUseCase.calculateAmount(subTotal, pointsAmount)
            pointsConversionUseCase.convert(availablePoints, remainingPointsAmount).collect { result ->
                when (result) {
                    is Success -> {
                        // Each Success overwrites the previous one, so the latest one emitted is
                        // returned; results of any other type are ignored.
                        response = result.value
                    }
                    else -> {}
                }
            }
        }
        return response
    }
}
