/*
 * Wraps a SearchFragment as a no-argument function that calls its goToBarcodeScanner method when
 * invoked.
 */
package com.valvirex.bronga.presentation.home.browse.search

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchFragmentBarcodeScannerRef(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    SearchFragment::class.java,
    "goToBarcodeScanner",
    "goToBarcodeScanner()V",
    0
), Function0<Any?> {
    /**
     * The receiver is cast on each call, so a wrong receiver type fails here.
     */
    override fun invoke() {
        (this.receiver as SearchFragment).goToBarcodeScanner()
    }
}
