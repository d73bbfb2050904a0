package com.valvirex.wallet.barclays.app.presentation.card.summary

import kotlin.jvm.internal.FunctionReferenceImpl
import transactions.ui.TransactionsViewModel

// Bound reference to TransactionsViewModel::postMessage
internal class PostMessageReference(
    viewModel: Any,
) : FunctionReferenceImpl(1, viewModel, TransactionsViewModel::class.java,
    "postMessage", "postMessage(Ljava/lang/String;)V", 0), (String) -> Unit {

    /**
     * The receiver bound at construction must be a TransactionsViewModel, or this cast throws on
     * every call.
     */
    override fun invoke(p0: String) {
        (receiver as TransactionsViewModel).postMessage(p0)
    }

}
