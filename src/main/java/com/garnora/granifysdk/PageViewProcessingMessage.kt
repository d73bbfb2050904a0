/*
 * A singleton function object that always returns "Processing: <init>".
 */
package com.garnora.granifysdk

internal object PageViewProcessingMessage: (() -> String) {
    override fun invoke(): String {
        return "Processing: <init>"
    }
}
