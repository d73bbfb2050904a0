package app.killswitch

import com.valvirex.bronga.domain.killswitch.model.AMSKillSwitch
import com.valvirex.bronga.domain.killswitch.model.KillSwitch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.flow.conflate

/**
 * Fetches kill switch state, and transforms it to be versioned based on the current version of the app.
 */
class KillSwitchChecker (
    private val killSwitchRepository: KillSwitchRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val defaultUserMessage: String,
) {
    /**
     * Determines whether the input [currentVersionName] is below the minimum [minVersion].
     *
     * @param minVersion version string of the form n.n.n where each n is a number. A part of either
     * version counts by its leading digits, so a suffix such as "-debug" is ignored and a part
     * without digits counts as 0.
     */
    private fun isBelowMinVersion(minVersion: String, currentVersionName: String): Boolean {
        val minVersionNumbers = minVersion.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val currentVersionNumbers = currentVersionName.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }

        var mI = 0
        var cI = 0
        while (mI < minVersionNumbers.size && cI < currentVersionNumbers.size) {
            val min = minVersionNumbers[mI]
            val current = currentVersionNumbers[cI]
            if (min < current) return false
            if (min > current) return true
            mI++
            cI++
        }
        // Remaining parts only count when they are non-zero.
        while (mI < minVersionNumbers.size) {
            if (minVersionNumbers[mI] > 0) return true
            mI++
        }
        while (cI < currentVersionNumbers.size) {
            if (currentVersionNumbers[cI] > 0) return false
            cI++
        }
        return false
    }

    /**
     * Determines if the input current version is in the list of [badVersions].
     */
    private fun isBadVersion(badVersions: List<String>?, currentVersionName: String): Boolean {
        return badVersions?.contains(currentVersionName) ?: false
    }

    /**
     * Constructs and returns a versioned [KillSwitch] based on the input [AMSKillSwitch].
     */
    private fun buildKillSwitch(
        amsKillSwitch: AMSKillSwitch,
        currentVersionName: String): KillSwitch {
        val requestForceUpdate = isBelowMinVersion(amsKillSwitch.minVersion, currentVersionName) ||
            isBadVersion(amsKillSwitch.badVersions, currentVersionName)

        return KillSwitch(
            amsKillSwitch.apiInactive,
            requestForceUpdate,
            amsKillSwitch.retryInterval,
            if (requestForceUpdate) amsKillSwitch.forceUpdateUserMessage else amsKillSwitch.apiInactiveUserMessage
        )
    }

    /**
     * Decorator for the wrapped kill switch flow that implements the [Flow] interface through
     * [collect], mapping each emitted result to an evaluated, versioned [KillSwitch].
     */
    private class MappedKillSwitchFlow(
        private val upstream: Flow<Result<AMSKillSwitch, ApiError>>,
        private val checker: KillSwitchChecker,
        private val currentVersionName: String,
    ) : Flow<KillSwitch> {
        /**
         * Decorates the wrapped [Flow]'s collect by using a [FlowCollector] which performs the
         * evaluation of the [KillSwitch] value when [emit] is called by the wrapped [Flow].
         */
        override suspend fun collect(collector: FlowCollector<KillSwitch>) {
            val killSwitchCollector = KillSwitchCollector(
                collector, checker, currentVersionName)
            upstream.collect(killSwitchCollector)
        }

        /**
         * Nested decorator for a [FlowCollector] containing references to a [downstream]
         * collector as well as the outer kill switch [checker] and current [currentVersionName].
         * The [emit] function is where the intercept translates the call from emitting the base
         * [AMSKillSwitch] data to emitting the mapped, versioned [KillSwitch]. */
        class KillSwitchCollector(
            private val downstream: FlowCollector<KillSwitch>,
            private val checker: KillSwitchChecker,
            private val currentVersionName: String,
        ) : FlowCollector<Result<AMSKillSwitch, ApiError>> {
            override suspend fun emit(value: Result<AMSKillSwitch, ApiError>) {
                val mappedResult = when (value) {
                    is Success -> checker.buildKillSwitch(value.value, currentVersionName)
                    is Failure -> KillSwitch(
                        true,
                        false,
                        5,
                        checker.defaultUserMessage
                    )
                }
                downstream.emit(mappedResult)
            }
        }
    }

    /**
     * Returns a [Flow] of the [KillSwitch] state, versioned against the input [currentVersionName].
     * A failed fetch emits an inactive-API [KillSwitch] with the default user message.
     */
    fun observeKillSwitch(currentVersionName: String): Flow<KillSwitch> {
        return killSwitchRepository.getKillSwitchFlow()
            .run { MappedKillSwitchFlow(this, this@KillSwitchChecker, currentVersionName) }
            .flowOn(dispatcher)
            .conflate()
    }
}
