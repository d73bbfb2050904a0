/*
 * Orders log levels from DISABLED to CRITICAL and gives each a lowercase name; fromDescription
 * returns null for an unknown name.
 */
package com.garnora.granifysdk.logging

enum class Level(val description: String) {
    DISABLED("disabled"),
    DEBUG("debug"),
    INFO("info"),
    CALL("call"),
    WARN("warn"),
    ERROR("error"),
    CRITICAL("critical");

    companion object {
        fun fromDescription(description: String): Level? {
            return values().firstOrNull { it.description == description }
        }
    }
}
