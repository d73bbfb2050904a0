package network

import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Failure

/** A failed Barclays call: the exception becomes [Error.Unknown] carrying it. */
fun Exception.toResult(): Failure<Error> = Failure(Error.Unknown(throwable = this))
