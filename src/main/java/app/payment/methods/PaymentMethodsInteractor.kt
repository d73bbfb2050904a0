/*
 * Routes payment requests to either a headless repository keyed by an external customer id or a
 * default repository, choosing by a flag the caller passes on each call. Each public method hands
 * off to a private helper that wraps the repository flow in ResultMapper.handleErrors. The helper
 * then moves upstream work onto the injected dispatcher with flowOn and applies conflate, so a
 * slow collector sees only the newest result. Adding a card also reduces any success to
 * Success(Unit) through the nested UnitResultFlow, while the vault path chains a delete call into
 * a list request.
 */
package app.payment.methods

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import headless.PaymentMethodsHeadlessRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import common.mapping.ResultMapper
import result.ApiError
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.conflate

/**
 * The dispatcher defaults to Dispatchers.IO and decides where every repository flow built by this
 * class runs.
 */
class PaymentMethodsInteractor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentMethodsHeadlessRepository: PaymentMethodsHeadlessRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Adds or updates a payment card.
     */
    fun addPaymentCard(
        isHeadlessPaymentMethodsEnabled: Boolean,
        externalCustomerId: String,
        paymentCard: PaymentCard
    ) = runAddOrUpdate {
        // The lambda is invoked at once inside runAddOrUpdate, so the repository add method is
        // called when addPaymentCard is called, not when its flow is collected.
        invokeAddOrUpdate(isHeadlessPaymentMethodsEnabled, externalCustomerId, paymentCard)
    }

    /**
     * Requests the payment methods for the vault id through the headless or the default repository.
     *
     * @param isHeadlessPaymentMethodsEnabled Determines whether the headless payment methods feature is enabled.
     * @param externalCustomerId The external customer id.
     * @param vaultId The vault id.
     * @return A flow of payment methods.
     */
    fun getVaultPaymentMethods(
        isHeadlessPaymentMethodsEnabled: Boolean,
        externalCustomerId: String,
        vaultId: String
    ): Flow<Result<List<PaymentMethod>, ApiError>> {
        // Both branches call a repository delete method with the vault id rather than a plain
        // read; only the headless branch follows it with a list request.
        return if (isHeadlessPaymentMethodsEnabled) {
            fetchVaultPaymentMethods(externalCustomerId, vaultId)
        } else {
            // Here the vault id is passed as the payment method id, and the list emitted is
            // whatever the delete call returns.
            fetchPaymentMethodById(vaultId)
        }
    }

    /**
     * Fetches all payment methods.
     *
     * @param isHeadlessPaymentMethodsEnabled Determines whether the headless payment methods feature is enabled.
     * @param externalCustomerId The external customer id.
     * @return A flow of payment methods.
     */
    fun getPaymentMethods(
        isHeadlessPaymentMethodsEnabled: Boolean,
        externalCustomerId: String
    ): Flow<Result<List<PaymentMethod>, ApiError>> {
        // The flag alone picks the source; externalCustomerId is not used when it is false.
        return if (isHeadlessPaymentMethodsEnabled) {
            fetchPaymentMethodsByCustomer(externalCustomerId)
        } else {
            fetchAllPaymentMethods()
        }
    }

    /**
     * Accepts a Result with any success type so either repository's add flow fits. Because flowOn
     * comes after the Unit mapping, both the repository flow and the mapping run on the
     * dispatcher.
     */
    private fun runAddOrUpdate(addOrUpdateMethod: () -> Flow<Result<*, ApiError>>): Flow<Result<Unit, ApiError>> {
        return UnitResultFlow(ResultMapper.handleErrors(addOrUpdateMethod())).flowOn(dispatcher).conflate()
    }

    /**
     * Expression body whose inferred type is the common supertype of the two add calls.
     */
    private fun invokeAddOrUpdate(
        isHeadlessPaymentMethodsEnabled: Boolean,
        externalCustomerId: String,
        paymentCard: PaymentCard,
    ) = if (isHeadlessPaymentMethodsEnabled) {
        paymentMethodsHeadlessRepository.addPaymentMethod(externalCustomerId, paymentCard)
    } else {
        paymentMethodsRepository.addPaymentMethod(paymentCard)
    }

    private fun fetchVaultPaymentMethods(
        externalCustomerId: String,
        vaultId: String
    ): Flow<Result<List<PaymentMethod>, ApiError>> {
        // The delete runs first. flatMapMerge replaces each Success with the headless
        // getPaymentMethods flow for the same customer and re-emits each Failure alone through
        // flowOf. For example, a delete emitting Failure(e) gives the collector just Failure(e).
        // The follow-up list flow is merged without passing through handleErrors.
        return ResultMapper.handleErrors(paymentMethodsHeadlessRepository.deletePaymentMethod(externalCustomerId, vaultId))
            .flatMapMerge { result ->
                when (result) {
                    is Success -> paymentMethodsHeadlessRepository.getPaymentMethods(externalCustomerId)
                    is Failure -> flowOf(result)
                }
            }.flowOn(dispatcher).conflate()
    }

    private fun fetchPaymentMethodById(
        paymentMethodId: String
    ): Flow<Result<List<PaymentMethod>, ApiError>> {
        return ResultMapper.handleErrors(paymentMethodsRepository.deletePaymentMethod(paymentMethodId))
            .flowOn(dispatcher).conflate()
    }

    private fun fetchPaymentMethodsByCustomer(
        externalCustomerId: String
    ): Flow<Result<List<PaymentMethod>, ApiError>> {
        return ResultMapper.handleErrors(paymentMethodsHeadlessRepository.getPaymentMethods(externalCustomerId))
            .flowOn(dispatcher).conflate()
    }

    private fun fetchAllPaymentMethods(): Flow<Result<List<PaymentMethod>, ApiError>> {
        return ResultMapper.handleErrors(paymentMethodsRepository.getPaymentMethods())
            .flowOn(dispatcher).conflate()
    }

    // Turns any success into a success of Unit; failures are passed on unchanged.
    private class UnitResultFlow(
        private val source: Flow<Result<*, ApiError>>
    ) : Flow<Result<Unit, ApiError>> {
        /**
         * Each collect of this flow starts a new collection of source, passing every value through
         * UnitResultCollector.
         */
        override suspend fun collect(collector: FlowCollector<Result<Unit, ApiError>>) {
            source.collect(UnitResultCollector(collector))
        }

        private class UnitResultCollector(
            private val collector: FlowCollector<Result<Unit, ApiError>>,
        ) : FlowCollector<Result<*, ApiError>> {
            override suspend fun emit(value: Result<*, ApiError>) {
                // The success payload is dropped: Success(listOf(card)) becomes Success(Unit). The
                // Failure branch re-emits the same object through an unchecked cast, which type
                // erasure leaves unchecked at runtime.
                val mapResult: Result<Unit, ApiError> = when (value) {
                    is Success -> Success(Unit)
                    is Failure -> value as Result<Unit, ApiError>
                }
                // Emits in the same coroutine as the source, so a suspending downstream collector
                // also suspends the source.
                collector.emit(mapResult)
            }
        }
    }
}
