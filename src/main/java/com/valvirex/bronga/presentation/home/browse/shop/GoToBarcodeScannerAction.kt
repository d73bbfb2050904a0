/*
 * Calls goToBarcodeScanner on the held fragment every time this no-argument callback runs.
 */
package com.valvirex.bronga.presentation.home.browse.shop

class GoToBarcodeScannerAction(val fragment: ExposedSearchFragment): () -> Unit {
    override fun invoke() {
        fragment.goToBarcodeScanner()
    }
}
