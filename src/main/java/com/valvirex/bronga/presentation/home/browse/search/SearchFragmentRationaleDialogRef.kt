/*
 * Wraps a RecentSearchViewModel, not a fragment, as a no-argument function that calls its
 * showRationaleDialog method.
 */
package com.valvirex.bronga.presentation.home.browse.search

import app.search.RecentSearchViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchFragmentRationaleDialogRef(viewModel: Any) : FunctionReferenceImpl(
    0,
    viewModel,
    RecentSearchViewModel::class.java,
    "showRationaleDialog",
    "showRationaleDialog()V",
    0
), Function0<Any?> {
    /**
     * The view model given at construction is cast back on each call.
     */
    override fun invoke() {
        (this.receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
