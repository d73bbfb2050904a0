package cardapply

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.Flow
import result.Result

/** Starts a card application with the given application code; each emitted result is one outcome. */
interface CardApplyService {
    fun startCardApply(
        environment: BarclaysEnvironment,
        applyDataCode: String,
        preApplySourceType: PreApplySourceType
    ): Flow<Result<Unit, Error>>
}
