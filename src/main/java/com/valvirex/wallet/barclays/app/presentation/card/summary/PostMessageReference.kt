/*
 * A function object bound to a TransactionsViewModel that forwards a String message to its
 * showMessage.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import kotlin.jvm.internal.FunctionReferenceImpl
import transactions.ui.TransactionsViewModel

// Bound reference to TransactionsViewModel::showMessage
internal class PostMessageReference(
    viewModel: Any,
) : FunctionReferenceImpl(1, viewModel, TransactionsViewModel::class.java,
    "showMessage", "showMessage(Ljava/lang/String;)V", 0), (String) -> Any? {

    /**
     * receiver is the viewModel given to the constructor. The cast throws ClassCastException if
     * that object is not a TransactionsViewModel.
     */
    override fun invoke(message: String) {
        (receiver as TransactionsViewModel).showMessage(message)
    }

}
