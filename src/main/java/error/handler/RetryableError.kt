/*
 * Pairs a failed Error with the action to run when retrying it.
 */
package error.handler

import com.valvirex.wallet.barclays.domain.utils.error.Error

class RetryableError(val error: Error, val retryAction: () -> Unit)
