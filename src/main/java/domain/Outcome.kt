package domain

/** The result of a domain call: result.Success with a value or result.Failure with an error. */
typealias Outcome<T, E> = result.Result<T, E>
