/*
 * Forwards every emitted wallet status unchanged to a wrapped FlowCollector, so one collected flow
 * can feed another flow builder's collector.
 */
package barclays.wallet

import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import kotlinx.coroutines.flow.FlowCollector

internal class WalletStatusCollector(private val collector: FlowCollector<BarclaysWalletStatus>) :
    FlowCollector<BarclaysWalletStatus> {
    override suspend fun emit(value: BarclaysWalletStatus) {
        collector.emit(value)
    }
}
