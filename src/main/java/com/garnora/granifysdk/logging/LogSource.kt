/*
 * Records which layer a log came from, with a number and a tag; fromInt returns null for an
 * unknown number.
 */
package com.garnora.granifysdk.logging

enum class LogSource(val value: Int, val tag: String) {
    ANDROID(0, "androidSDK"),
    REACT_NATIVE_ANDROID_MODULE(1, "reactNativeAndroidModule"),
    REACT_NATIVE_TS_API(2, "reactNativeTsApi");

    companion object {
        fun fromInt(value: Int): LogSource? {
            return LogSource.values().firstOrNull {
                it.value == value
            }
        }
    }
}
