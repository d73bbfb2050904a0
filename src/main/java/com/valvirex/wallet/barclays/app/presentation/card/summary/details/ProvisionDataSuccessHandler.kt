/*
 * This expression-bodied suspend function shows the view model's progress indicator. Its result
 * type is inferred from showProgress, so it returns whatever that call returns.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import result.Result
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector

suspend fun ProvisionDataSuccessHandler(
    model: CreditCardDetailsViewModel,
    collector: FlowCollector<Result<List<CardProvisioningDataResponse>, Error>>
) = model.showProgress()
