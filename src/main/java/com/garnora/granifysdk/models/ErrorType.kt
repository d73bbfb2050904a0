package com.garnora.granifysdk.models

enum class ErrorType {
    /** The SDK was called before activateBeltato, or activated without a server address. */
    NOT_ACTIVATED,
    /** An argument was rejected (blank id, empty list ...). */
    INVALID_INPUT,
    /** A request to the matching server failed. */
    NETWORK
}
