package mapper

import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Failure

/** A failed Barclays call: the exception becomes [Error.Unknown] carrying it and its message. */
object ErrorMapper {
    fun map(exception: Exception): Failure<Error> =
        Failure(Error.Unknown(exception.message, throwable = exception))
}
