/*
 * Wraps the TapAndPayClient that a wrapper client holds and turns its asynchronous Task results
 * into cold Flows. It also offers calls that start wallet creation and push tokenization from the
 * wrapper's activity without waiting for them. Each observe method adds one completion listener
 * inside a callbackFlow, emits one value, then cancels that flow. Failures are first recorded as
 * breadcrumbs through logFailure. The flows run on the injected dispatcher and are conflated.
 * createWallet and pushTokenize do nothing when activityRef yields null.
 */
package barclays.wallet

import breadcrumbs.Breadcrumbs
import kotlinx.coroutines.channels.awaitClose
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent
import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import alsator.EligibilityBreadcrumbEvent

class TapAndPayWalletRepository(
    private val wrapper: TapAndPayWrapperClient,
    private val cardLastDigits: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The client is read from the wrapper once, at construction, and reused by every call.
     */
    private var tapAndPayClient: TapAndPayClient = wrapper.tapAndPayClient

    /**
     * Re-emits whatever createStatusFlow produces into this builder's collector through
     * WalletStatusCollector, so each collection gets one READY or NOT_READY value.
     */
    fun observeWalletStatus(): Flow<BarclaysWalletStatus> = flow {
        createStatusFlow().collect(WalletStatusCollector(this))
    }

    private fun createStatusFlow(): Flow<BarclaysWalletStatus> {
        // The wallet query runs on dispatcher, which defaults to Dispatchers.IO.
        return callbackFlow {
            // Any successful completion maps to READY; the wallet id itself is never inspected.
            tapAndPayClient.activeWalletId.addOnCompleteListener {
                if (it.isSuccessful) {
                    trySend(BarclaysWalletStatus.READY)
                } else {
                    // The breadcrumb is recorded before NOT_READY is sent, so logging always
                    // precedes the emission.
                    logFailure(
                        "GPay SDK Eligibility",
                        "GoogleWalletUseCase > getActiveWalletId",
                        it.exception as ApiException
                    )
                    trySend(BarclaysWalletStatus.NOT_READY)
                }
                // Single result: the flow ends once the task has completed.
                cancel()
            }
            // callbackFlow requires awaitClose to keep the producer open until cancel() runs or
            // the collector stops; ending the block without it throws IllegalStateException.
            awaitClose { cancel() }
        }.flowOn(dispatcher).conflate()
    }

    /**
     * The identifier comes from cardLastDigits. typeCard.first supplies the network and
     * typeCard.second the token service provider.
     */
    private fun buildIsTokenizedRequest(typeCard: Pair<Int, Int>): IsTokenizedRequest {
        return IsTokenizedRequest.Builder()
            .setIdentifier(cardLastDigits)
            .setNetwork(typeCard.first)
            .setTokenServiceProvider(typeCard.second)
            .build()
    }

    /**
     * Emits exactly one pair, then closes. Success gives (result, null), for example (true, null)
     * when the card is tokenized. Failure gives (false, exception), since isSuccessful is false in
     * that branch.
     */
    fun observeTokenized(typeCard: Pair<Int, Int>): Flow<Pair<Boolean, ApiException?>> =
        callbackFlow {
                    tapAndPayClient.isTokenized(buildIsTokenizedRequest(typeCard)).addOnCompleteListener {
                        if (it.isSuccessful) {
                            trySend(Pair(it.result, null))
                        } else {
                            logFailure(
                                "GPay SDK Provisioning",
                                "GoogleWalletUseCase > isTokenized",
                                it.exception as ApiException
                            )
                            trySend(Pair(it.isSuccessful, it.exception as ApiException))

                        }
                        cancel()
                    }
                    awaitClose { cancel() }
                }.flowOn(dispatcher).conflate()

    /**
     * The breadcrumb detail takes the form "statusCode: message", and the exception's cause is
     * passed along.
     */
    private fun logFailure(
        flow: String,
        method: String,
        apiException: ApiException
    ) {
        Breadcrumbs.record(
            EligibilityBreadcrumbEvent(
                CardProvisioningBreadcrumbEvent(
                    flow,
                    "Failure",
                    "${apiException.statusCode}: ${apiException.message}",
                    method,
                    apiException.cause
                )
            )
        )
    }

    /**
     * Wallet creation starts only while the wrapper still holds an activity. requestCreateWallet
     * is the request code for the result returned to that activity.
     */
    fun createWallet(requestCreateWallet: Int) {
        val activity = wrapper.activityRef.get()
        activity?.let {
            tapAndPayClient.createWallet(it, requestCreateWallet)
        }
    }

    /**
     * As with createWallet, nothing happens when no activity is available.
     */
    fun pushTokenize(
        pushTokenizeRequest: PushTokenizeRequest,
        requestCodePushTokenize: Int
    ) {
        val activity = wrapper.activityRef.get()
        activity?.let {
            tapAndPayClient.pushTokenize(activity, pushTokenizeRequest, requestCodePushTokenize)
        }
    }

    /**
     * Each data-change notification from the client simply invokes function, which gets no
     * arguments.
     */
    fun observeDataChanged(function: () -> Unit) {
        tapAndPayClient.registerDataChangedListener {
            function()
        }
    }
}
