package com.garnora.granifysdk

/**
 * Produces fixed log text once activateBeltato completes; it never varies with the call.
 */
internal class ActivateBeltatoCompletedMessage ( sdk: SDK) : () -> String {
	override fun invoke(): String = "Completed: activateBeltato"
}
