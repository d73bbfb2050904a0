/*
 * A no-argument function object that always returns "Completed: trackPageView".
 */
package com.garnora.granifysdk

internal class PageViewCompletedMessage(private val sdk: SDK): (() -> String) {
    override fun invoke(): String {
        return "Completed: trackPageView"
    }
}
